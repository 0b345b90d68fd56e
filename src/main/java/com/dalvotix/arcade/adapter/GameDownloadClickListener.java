/*
 * Shared click handler for the index list's download button. The clicked view's tag holds its
 * Game, set in IndexGameAdapter.getView. The download starts only when
 * AppCacheManager.canDownload() is true or the adapter's GameIdCache accepts the game id. The
 * button text then changes to "下载中".
 */
package com.dalvotix.arcade.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.download.DownloadStarter;
import com.dalvotix.arcade.api.AppCacheManager;

class GameDownloadClickListener implements View.OnClickListener {
    final IndexGameAdapter adapter;

    GameDownloadClickListener(IndexGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Game item = (Game) v.getTag();

        if (!AppCacheManager.getInstance().canDownload() && !adapter.downloadChecker.isAllowed(item.getId())) {
            return;
        }

        TextView btnGameDownload = (TextView) v;
        DownloadStarter.startDownload(adapter.context, item);

        btnGameDownload.setText("下载中");
    }
}
