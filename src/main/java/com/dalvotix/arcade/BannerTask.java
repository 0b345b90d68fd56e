package com.dalvotix.arcade;

import android.os.Message;

import java.util.TimerTask;

/**
 * The banner timer's task: hands each tick to the banner handler on the main thread.
 */
class BannerTask extends TimerTask {

    final IndexActivity activity;

    BannerTask(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer's own thread. The message carries the tick to the handler's thread instead
     * of touching views here.
     */
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.bannerHandler.sendMessage(message);
    }
}
