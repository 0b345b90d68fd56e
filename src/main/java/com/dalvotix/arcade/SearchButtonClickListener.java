/*
 * Opens search results for the typed text, or shows a prompt toast when the text is blank.
 */
package com.dalvotix.arcade;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String text = activity.searchEdit.getText().toString();
        // Whitespace-only input counts as empty, but non-blank text is passed on untrimmed.
        if (text.trim().length() == 0) {
            activity.showToast("请输入关键词");
        } else {
            activity.openSearchResults(false, text);
        }
    }
}
