/*
 * Closes the game detail screen on click by finishing its activity.
 */
package com.dalvotix.arcade;

import android.view.View;

class GameDetailCloseClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailCloseClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
