/*
 * Reacts to download-status broadcasts by updating the detail screen's play button, but only for
 * the game being shown. The status is stored as the button's tag and sets its label and whether it
 * can be clicked.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvotix.arcade.domain.Game;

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
            // Broadcasts for other games are ignored, as is any broadcast that arrives before
            // currentGame is loaded.
            if (activity.currentGame != null && (id == activity.currentGame.getId())) {
                activity.playButton.setTag(status);
                activity.playButton.setText(Game.getGameStatusDesc(status));
                // Statuses 1, 3 and 5 override the generic label: 1 disables the button, 3 offers
                // another download and 5 enables launching. Other statuses keep the generic label
                // and leave the enabled state unchanged.
                switch (status) {
                    case 1:
                        activity.playButton.setText("下载中");
                        activity.playButton.setEnabled(false);
                        break;
                    case 3:
                        activity.playButton.setText("再次下载");
                        activity.playButton.setEnabled(true);
                        break;
                    case 5:
                        activity.playButton.setText("启动游戏");
                        activity.playButton.setEnabled(true);
                        break;
                }
            }
        }
    }
}
