/*
 * Shared click handler that launches the Game stored in the clicked view's tag. This happens only
 * when AppCacheManager.canDownload() is true or the adapter's GameIdCache accepts the game id;
 * otherwise the click does nothing.
 */
package com.dalvotix.arcade.adapter;

import android.view.View;

import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.util.GameLauncher;

class GameLaunchClickListener implements View.OnClickListener {
    final IndexGameAdapter adapter;

    GameLaunchClickListener(IndexGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Game item = (Game) v.getTag();

        if (!AppCacheManager.getInstance().canDownload() && !adapter.downloadChecker.isAllowed(item.getId())) {
            return;
        }

        GameLauncher.launchGame(adapter.context, item);
    }
}
