/*
 * Advances the banner pager by one page per message, wrapping from the last banner back to the
 * first and keeping the page indicator in step.
 */
package com.dalvotix.arcade;

import android.os.Handler;
import android.os.Message;

class GetFromWXBannerHandler extends Handler {

    final GetFromWXActivity activity;

    GetFromWXBannerHandler(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.banners != null && activity.pager != null) {
            int currentPage = activity.pager.getCurrentItem();
            int showPage = 0;
            // With 3 banners, page 0 goes to 1, 1 goes to 2, and 2 wraps to 0; an empty list also
            // yields 0.
            if (currentPage < activity.banners.size() - 1) {
                showPage = currentPage + 1;
            }
            if (showPage == 0) {
                //最后一张切换到第一张,不需要动画
                activity.pager.setCurrentItem(showPage, false);
            } else {
                activity.pager.setCurrentItem(showPage, true);
            }
            activity.selectIndicator(showPage);
        }
    }
}
