/*
 * Click listener tied to the search results screen whose onClick is empty, so clicks have no
 * effect.
 */
package com.dalvotix.arcade;

import android.view.View;

class SearchResultsEmptyClickListener implements View.OnClickListener {

    final SearchResultsActivity activity;

    SearchResultsEmptyClickListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
