/*
 * Listener that keeps a reference to its IndexGameAdapter; the adapter hands one to its
 * GameInfoPresenter.
 */
package com.dalvotix.arcade.adapter;

import com.dalvotix.arcade.util.Listener;

class IndexLoaderCallback implements Listener {
    final IndexGameAdapter adapter;

    IndexLoaderCallback(IndexGameAdapter adapter) {
        this.adapter = adapter;
    }
}
