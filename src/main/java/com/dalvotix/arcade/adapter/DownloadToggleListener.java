/*
 * A click on a row's toggle checks DownloadStarter for this game's id. A running download is
 * removed. Otherwise a new download starts when the config's download flag is true or the
 * adapter's checker allows this id, and with neither the click does nothing.
 */
package com.dalvotix.arcade.adapter;

import android.view.View;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.download.DownloadStarter;

/**
 * Stops the row's download under way, or starts it again when downloads are allowed, as
 * GameStateClickListener checks.
 */
class DownloadToggleListener implements View.OnClickListener {
    final MyGameAdapter adapter;
    private final Game game;

    DownloadToggleListener(MyGameAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (DownloadStarter.isDownloading(game.getId())) {
            DownloadStarter.removeDownload(adapter.context, game);
        } else if (AppCacheManager.getInstance().canDownload() || adapter.checker.isAllowed(game.getId())) {
            DownloadStarter.startDownload(adapter.context, game);
        }
    }
}
