package com.dalvotix.arcade;

import android.content.Intent;
import android.widget.Toast;

import com.dalvotix.arcade.api.GameRequestListener;

/**
 * Opens the tab host once the config request is over; a failure shows its error first.
 */
class SplashConfigCallback implements GameRequestListener {

    final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object result) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * onEmpty comes last on success and failure alike, so the tab host always opens. A failure
     * only shows its toast first.
     */
    @Override
    public void onEmpty() {
        activity.startActivity(new Intent(activity, IndexTabActivity.class));
        activity.finish();
    }
}
