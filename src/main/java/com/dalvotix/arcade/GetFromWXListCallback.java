/*
 * Applies one page answer to the pick list of GetFromWXActivity. Loaded games either replace the
 * activity's games or are appended to them. A short last page removes the footer and stops further
 * loads, and a failure puts back the caller's page and end flag. GameApiDelivery calls onLoaded or
 * onFailed, then onFinished after a short page, then onEmpty, which ends the pull refresh and
 * hides the footer.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.dalvotix.arcade.api.GameRequestListener;
import com.dalvotix.arcade.domain.Game;

import java.util.List;

/**
 * Listener for one page request on the pick list; clearFirst, page and noMoreData are the
 * caller's values, restored if the request fails.
 */
class GetFromWXListCallback implements GameRequestListener {

    final GetFromWXActivity activity;
    private final Boolean clearFirst;
    private final int page;
    private final Boolean noMoreData;

    GetFromWXListCallback(GetFromWXActivity activity, Boolean clearFirst, int page, Boolean noMoreData) {
        this.activity = activity;
        this.clearFirst = clearFirst;
        this.page = page;
        this.noMoreData = noMoreData;
    }

    @Override
    public void onFinished() {
        // This runs after appendItems, so a short page is shown first. Setting the flag stops
        // GetFromWXLastItemListener from asking again, and clearing the tag lets the next clearing
        // load attach the footer again.
        activity.noMoreData = true;
        activity.footerView.setVisibility(View.GONE);
        activity.footerView.setTag(null);
        activity.listView.getRefreshableView().removeFooterView(activity.footerView);
    }

    @Override
    public void onLoaded(Object result) {
        appendItems((List<Game>) result);
    }

    @Override
    public void onFailed(String error) {
        activity.showToast(error);
        activity.page = page;
        activity.noMoreData = noMoreData;
    }

    public void appendItems(List<Game> gameResults) {
        if (gameResults != null) {
            if (clearFirst) {
                activity.games.clear();
                activity.games.addAll(gameResults);
                // A null tag means the footer was removed; it is added back once.
                if (activity.footerView.getTag() == null) {
                    activity.listView.getRefreshableView().addFooterView(activity.footerView);
                    // A tag of 1 records that the footer is attached, so repeated clearing loads
                    // add it only once.
                    activity.footerView.setTag(1);
                }
                // Invalidated rather than changed, because the whole list was replaced.
                activity.gameAdapter.notifyDataSetInvalidated();
            } else {
                activity.games.addAll(gameResults);
                activity.gameAdapter.notifyDataSetChanged();
            }
            // The page number advances once for each page received, whether that page replaced the
            // list or extended it.
            activity.page++;
        }
    }

    @Override
    public void onEmpty() {
        activity.listView.onRefreshComplete();
        activity.footerView.setVisibility(View.GONE);
    }
}
