/*
 * Advances IndexActivity's banner pager one page per message, wrapping from the last page back to
 * page 0, then highlights the matching indicator dot.
 */
package com.dalvotix.arcade;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final IndexActivity activity;

	BannerHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if ((activity.bannerList == null) || (activity.bannerPager == null)) {
			return;
		}
		int index = activity.bannerPager.getCurrentItem();
		if (index < activity.bannerList.size() - 1) {
			index += 1;
		} else {
			index = 0;
		}
		// Wrapping back to page 0 jumps without the scroll animation; forward steps animate.
		if (index == 0) {
			activity.bannerPager.setCurrentItem(index, false);
		} else {
			activity.bannerPager.setCurrentItem(index, true);
		}
		activity.updateIndicator(index);
	}
}
