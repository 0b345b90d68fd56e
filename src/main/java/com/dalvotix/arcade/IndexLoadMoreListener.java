package com.dalvotix.arcade;

import android.view.View;

/**
 * Asks for the next page when the list reaches its end.
 */
class IndexLoadMoreListener implements com.handmark.pulltorefresh.library.j {

    final IndexActivity activity;

    IndexLoadMoreListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The visible footer marks a load in progress, which keeps repeat triggers from sending
        // duplicate requests.
        if (!activity.hasMore && activity.footerView.getVisibility() != View.VISIBLE) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadData(false);
        }
    }
}
