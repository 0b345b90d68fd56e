package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvotix.arcade.domain.Game;

/**
 * Keeps the detail screen's download button in step with download broadcasts.
 */
class GameDetailDownloadReceiver extends BroadcastReceiver {

    final GameDetailActivity activity;

    GameDetailDownloadReceiver(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dalvotix.arcade.download_receiver")) {
            final int status = intent.getIntExtra("status", 0);
            final int id = intent.getIntExtra("id", 0);
            // Broadcasts for other games are ignored, as is everything before the game loads.
            if (activity.game != null && (id == activity.game.getId())) {
                // The tag holds the latest status so other code can read it off the button.
                activity.downloadButton.setTag(status);
                activity.downloadButton.setText(Game.getGameStatusDesc(status));
                // Status 1, 3 and 5 replace the general text and set whether the button is
                // enabled; other codes keep the general text and the current enabled state.
                switch (status) {
                    case 1:
                        activity.downloadButton.setText("下载中");
                        activity.downloadButton.setEnabled(false);
                        break;
                    case 3:
                        activity.downloadButton.setText("再次下载");
                        activity.downloadButton.setEnabled(true);
                        break;
                    case 5:
                        activity.downloadButton.setText("启动游戏");
                        activity.downloadButton.setEnabled(true);
                        break;
                }
            }
        }
    }
}
