/*
 * Stamps the pull-to-refresh header with the current date and time, then calls
 * IndexActivity.scheduleRefresh(true). Pulling up delegates to the pull-down handler, so either
 * end of the list triggers the same stamp and refresh.
 */
package com.dalvotix.arcade;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both callbacks update the label and schedule a refresh of the home list.
 */
class IndexRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final IndexActivity activity;

    IndexRefreshListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
        // Abbreviated date and time, formatted by the platform for the device's locale.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_ABBREV_ALL);
        v.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.scheduleRefresh(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
        onPullDownToRefresh(v);
    }
}
