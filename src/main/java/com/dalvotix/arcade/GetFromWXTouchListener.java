/*
 * Pauses the banner's automatic paging while a finger is down on the view, and starts it again on
 * release or cancel. Returning false leaves each event to the view itself, so swiping still works.
 */
package com.dalvotix.arcade;

import android.view.MotionEvent;
import android.view.View;

class GetFromWXTouchListener implements View.OnTouchListener {

    final GetFromWXActivity activity;

    GetFromWXTouchListener(GetFromWXActivity activity) {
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
        return false;
    }
}
