/*
 * Wraps a call to loadData with a force-reload flag fixed at construction, so the load can run
 * later as a Runnable.
 */
package com.dalvotix.arcade;

class GetFromWXLoadRunnable implements Runnable {

    final GetFromWXActivity activity;
    private final Boolean forceReload;

    GetFromWXLoadRunnable(GetFromWXActivity activity, Boolean forceReload) {
        this.activity = activity;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        activity.loadData(forceReload);
    }
}
