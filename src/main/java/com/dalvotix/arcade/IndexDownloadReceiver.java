/*
 * Turns each download broadcast into a row state on the home list of IndexActivity. Statuses 0 and
 * 1 mark the game as downloading, 3 marks it as failed and shows a toast, and 5 marks it as
 * installed. Any other status changes nothing.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvotix.arcade.domain.Game;

/**
 * Marks a game's row on the home list by the status of its download broadcast.
 */
class IndexDownloadReceiver extends BroadcastReceiver {

    final IndexActivity activity;

    IndexDownloadReceiver(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dalvotix.arcade.download_receiver")) {
            // A broadcast without a status extra reads as 0 and so marks the row as downloading.
            final int status = intent.getIntExtra("status", 0);
            final int id = intent.getIntExtra("id", 0);
            switch (status) {
                case 0:
                case 1:
                    activity.gameListAdapter.markDownloading(id);
                    break;
                case 3:
                    activity.gameListAdapter.markFailed(id);
                    // The broadcast carries no title, so the id is looked up in the activity's
                    // list and the first match names the toast. With no match, no toast is shown.
                    for (Object item : activity.gameList) {
                        Game game = (Game) item;
                        if (game.getId() == id) {
                            activity.showToast("下载游戏 " + game.getTitle() + " 失败,请重试!");
                            break;
                        }
                    }
                    break;
                case 5:
                    activity.gameListAdapter.markInstalled(id);
                    break;
            }
        }
    }
}
