/*
 * Keeps a reference to the search results screen and implements Listener with no methods of its
 * own.
 */
package com.dalvotix.arcade;

import com.dalvotix.arcade.util.Listener;

class SearchResultsCallback implements Listener {

    final SearchResultsActivity activity;

    SearchResultsCallback(SearchResultsActivity activity) {
        this.activity = activity;
    }
}
