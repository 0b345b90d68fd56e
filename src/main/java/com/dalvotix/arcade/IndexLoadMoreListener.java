package com.dalvotix.arcade;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Asks for the next page when the list reaches its end.
 */
class IndexLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final IndexActivity activity;

    IndexLoadMoreListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // The visible footer marks a load in progress, which keeps repeat triggers from sending
        // duplicate requests.
        if (!activity.hasMore && activity.footerView.getVisibility() != View.VISIBLE) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadData(false);
        }
    }
}
