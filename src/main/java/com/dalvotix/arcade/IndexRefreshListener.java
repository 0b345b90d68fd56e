package com.dalvotix.arcade;

import android.text.format.DateUtils;

/**
 * Both callbacks update the label and schedule a refresh of the home list.
 */
class IndexRefreshListener implements com.handmark.pulltorefresh.library.m {

    final IndexActivity activity;

    IndexRefreshListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e v) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_ABBREV_ALL);
        v.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.scheduleRefresh(true);
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.e v) {
        a(v);
    }
}
