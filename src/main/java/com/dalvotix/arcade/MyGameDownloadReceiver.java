/*
 * Forwards each download broadcast's game id, status and byte progress to the my-games adapter,
 * with no filtering by status.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyGameDownloadReceiver extends BroadcastReceiver {

    final MyGameActivity activity;

    MyGameDownloadReceiver(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dalvotix.arcade.download_receiver")) {
            final int status = intent.getIntExtra("status", 0);
            final int id = intent.getIntExtra("id", 0);
            // Missing extras default to 0, so a broadcast without sizes reports 0 of 0 bytes.
            final long total = intent.getLongExtra("total", 0);
            final long current = intent.getLongExtra("current", 0);
            activity.gameAdapter.updateProgress(id, status, current, total);
        }
    }
}
