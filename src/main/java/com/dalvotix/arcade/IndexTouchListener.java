/*
 * Pauses the banner timer while a finger is down and restarts it on release or cancel.
 */
package com.dalvotix.arcade;

import android.view.MotionEvent;
import android.view.View;

class IndexTouchListener implements View.OnTouchListener {

    final IndexActivity activity;

    IndexTouchListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.stopBannerTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.startBannerTimer();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
