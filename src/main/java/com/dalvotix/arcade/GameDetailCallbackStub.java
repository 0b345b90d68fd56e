/*
 * Keeps a reference to the detail screen and implements Listener with no methods of its own.
 */
package com.dalvotix.arcade;

import com.dalvotix.arcade.util.Listener;

class GameDetailCallbackStub implements Listener {

    final GameDetailActivity activity;

    GameDetailCallbackStub(GameDetailActivity activity) {
        this.activity = activity;
    }
}
