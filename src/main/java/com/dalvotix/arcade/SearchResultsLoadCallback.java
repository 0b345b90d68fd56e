/*
 * Shows search results. An empty list reveals the empty-state text; otherwise the list becomes
 * visible with a new adapter over the results. A failure shows a toast asking the user to go back
 * and retry, and onEmpty hides the loading container.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.dalvotix.arcade.adapter.GameListAdapter;
import com.dalvotix.arcade.api.GameRequestListener;
import com.dalvotix.arcade.domain.Game;

import football.sports.worldcups.R;

import java.util.List;

class SearchResultsLoadCallback implements GameRequestListener {

    final SearchResultsActivity activity;

    SearchResultsLoadCallback(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onLoaded(Object result) {
        showResults((List<Game>) result);
    }

    @Override
    public void onFailed(String error) {
        activity.showToast("搜索失败,请返回重试!");
    }

    public void showResults(List<Game> results) {
        if (results.size() == 0) {
            activity.findViewById(R.id
                    .tvEmtpy).setVisibility(View.VISIBLE);
        } else {
            activity.resultList.setVisibility(View.VISIBLE);
            // A new adapter is built for each result set, reusing the activity's image loader and
            // score views; SearchResultsDownloadReceiver reads this field to update rows.
            activity.resultAdapter = new GameListAdapter(activity, results, activity.imageLoader, activity.scoreLayout, activity.scoreText);
            activity.resultList.setAdapter(activity.resultAdapter);
        }
    }

    @Override
    public void onEmpty() {
        activity.findViewById(R.id.loadingContainer).setVisibility(View.GONE);
    }
}
