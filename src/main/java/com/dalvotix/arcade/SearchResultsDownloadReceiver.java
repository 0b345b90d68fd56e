/*
 * Passes each download broadcast's id, status and byte progress to the results adapter so the
 * matching row can update.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchResultsDownloadReceiver extends BroadcastReceiver {

    final SearchResultsActivity activity;

    SearchResultsDownloadReceiver(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dalvotix.arcade.download_receiver")) {
            final int status = intent.getIntExtra("status", 0);
            final int id = intent.getIntExtra("id", 0);
            final long total = intent.getLongExtra("total", 0);
            final long current = intent.getLongExtra("current", 0);
            // The callback here sets resultAdapter only when a search returns games. Broadcasts
            // that arrive before that, or after an empty search, are dropped.
            if (activity.resultAdapter != null) {
                activity.resultAdapter.updateStatus(id, status, current, total);
            }
        }
    }
}
