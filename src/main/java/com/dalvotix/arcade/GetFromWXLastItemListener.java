package com.dalvotix.arcade;

import android.view.View;

/**
 * Asks for the next page when the list reaches its end.
 */
class GetFromWXLastItemListener implements com.handmark.pulltorefresh.library.j {

    final GetFromWXActivity activity;

    GetFromWXLastItemListener(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The visible footer marks a load in progress.
        if (!activity.noMoreData && activity.footerView.getVisibility() != View.VISIBLE) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadData(false);
        }
    }
}
