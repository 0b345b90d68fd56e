/*
 * Opens search results for a keyword fixed when the listener was created, passing true where the
 * typed-text search passes false.
 */
package com.dalvotix.arcade;

import android.view.View;

class SearchKeywordClickListener implements View.OnClickListener {

    final SearchActivity activity;
    private final String keyword;

    SearchKeywordClickListener(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.openSearchResults(true, keyword);
    }
}
