/*
 * Click listener for the detail screen whose onClick is empty, so a click changes nothing.
 */
package com.dalvotix.arcade;

import android.view.View;

class GameDetailEmptyClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailEmptyClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
