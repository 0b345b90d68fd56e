package com.dalvotix.arcade.adapter;

import android.view.View;

import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.download.DownloadStarter;

/**
 * Stops the row's download under way, or starts it again.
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
        } else {
            DownloadStarter.startDownload(adapter.context, game);
        }
    }
}
