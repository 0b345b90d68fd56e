/*
 * When the pick list scrolls to its last row, shows the footer and asks GetFromWXActivity for the
 * next page, unless the last page has already arrived or a load is still under way.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GetFromWXLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final GetFromWXActivity activity;

    GetFromWXLastItemListener(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // The visible footer marks a load in progress.
        if (!activity.noMoreData && activity.footerView.getVisibility() != View.VISIBLE) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadData(false);
        }
    }
}
