/*
 * Maps download-status broadcasts onto rows of the game list by id, marking a game as downloading,
 * failed or installed. On failure it also names the game in a toast.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvotix.arcade.domain.Game;

class GetFromWXDownloadReceiver extends BroadcastReceiver {

    final GetFromWXActivity activity;

    GetFromWXDownloadReceiver(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dalvotix.arcade.download_receiver")) {
            final int status = intent.getIntExtra("status", 0);
            final int id = intent.getIntExtra("id", 0);
            // Statuses other than 0, 1, 3 and 5 leave the list unchanged.
            switch (status) {
                // Status 0 and 1 both mark the row downloading.
                case 0:
                case 1:
                    activity.gameAdapter.markDownloading(id);
                    break;
                case 3:
                    //更新UI
                    activity.gameAdapter.markFailed(id);
                    // The loop stops at the first game with that id. If no game matches, no toast
                    // appears, though the row is still marked failed.
                    for (Game game : activity.games) {
                        if (game.getId() == id) {
                            activity.showToast("下载游戏 " + game.getTitle() + " 失败,请重试!");
                            break;
                        }
                    }
                    break;
                case 5:
                    activity.gameAdapter.markInstalled(id);
                    break;
            }
        }
    }
}
