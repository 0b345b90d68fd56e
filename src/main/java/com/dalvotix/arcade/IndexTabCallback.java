/*
 * Keeps a reference to the tab host activity and implements Listener with no methods of its own.
 */
package com.dalvotix.arcade;

import com.dalvotix.arcade.util.Listener;

class IndexTabCallback implements Listener {

    final IndexTabActivity activity;

    IndexTabCallback(IndexTabActivity activity) {
        this.activity = activity;
    }
}
