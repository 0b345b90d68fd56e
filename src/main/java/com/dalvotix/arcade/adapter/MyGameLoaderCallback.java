/*
 * Listener holding its MyGameAdapter; the adapter hands one to its GameInfoPresenter.
 */
package com.dalvotix.arcade.adapter;

import com.dalvotix.arcade.util.Listener;

class MyGameLoaderCallback implements Listener {
    final MyGameAdapter adapter;

    MyGameLoaderCallback(MyGameAdapter adapter) {
        this.adapter = adapter;
    }
}
