/*
 * Passes each selected index of the banner ViewPager to GetFromWXActivity.selectIndicator. The
 * scroll offset and scroll state callbacks are left empty.
 */
package com.dalvotix.arcade;

import android.support.v4.view.ViewPager;

/**
 * Highlights the dot of the banner page that is selected.
 */
class GetFromWXPageChangeListener implements ViewPager.OnPageChangeListener {

    final GetFromWXActivity activity;

    GetFromWXPageChangeListener(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
