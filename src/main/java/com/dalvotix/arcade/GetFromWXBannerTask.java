/*
 * Timer task that posts message 1 to the banner handler, so the page change runs through the
 * handler rather than directly on the timer thread.
 */
package com.dalvotix.arcade;

import android.os.Message;

import java.util.TimerTask;

//广告图切换
class GetFromWXBannerTask extends TimerTask {

    final GetFromWXActivity activity;

    GetFromWXBannerTask(GetFromWXActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.bannerHandler.sendMessage(message);
    }
}
