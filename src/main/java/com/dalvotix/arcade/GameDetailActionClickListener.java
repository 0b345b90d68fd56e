/*
 * Forwards a click to the detail screen's loadGame and holds no state of its own.
 */
package com.dalvotix.arcade;

import android.view.View;

class GameDetailActionClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailActionClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadGame();
    }
}
