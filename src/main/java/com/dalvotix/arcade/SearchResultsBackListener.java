/*
 * Finishes the search results activity when its back control is clicked.
 */
package com.dalvotix.arcade;

import android.view.View;

class SearchResultsBackListener implements View.OnClickListener {

    final SearchResultsActivity activity;

    SearchResultsBackListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
