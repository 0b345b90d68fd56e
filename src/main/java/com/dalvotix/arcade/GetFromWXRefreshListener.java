/*
 * Handles pull-to-refresh on the game list. Pulling down and pulling up both stamp the loading
 * layout with the current date and time and then request a delayed forced reload.
 */
package com.dalvotix.arcade;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GetFromWXRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GetFromWXActivity activity;

    GetFromWXRefreshListener(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
        // The stamp joins an abbreviated date and time in the device's format and becomes the
        // last-updated text.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_ABBREV_ALL);
        v.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.loadDelayed(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_ABBREV_ALL);
        v.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pulling up also forces a full reload rather than loading the next page.
        activity.loadDelayed(true);
    }
}
