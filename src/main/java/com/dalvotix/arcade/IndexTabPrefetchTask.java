/*
 * Runnable that asks the UpdateChecker singleton, obtained with the tab activity, to check for an
 * app update.
 */
package com.dalvotix.arcade;

import com.dalvotix.arcade.account.UpdateChecker;

class IndexTabPrefetchTask implements Runnable {

    final IndexTabActivity activity;

    IndexTabPrefetchTask(IndexTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateChecker.getInstance(activity).checkUpdate();
    }
}
