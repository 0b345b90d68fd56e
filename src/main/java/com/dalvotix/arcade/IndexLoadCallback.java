/*
 * Applies one page of game results to the index list. A refresh replaces the list and attaches the
 * footer; a load-more appends. Each applied page advances pageIndex, a failure restores the values
 * captured at request time, and finishing resets hasMore and removes the footer.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.dalvotix.arcade.api.GameRequestListener;
import com.dalvotix.arcade.domain.Game;

import java.util.List;

class IndexLoadCallback implements GameRequestListener {

    final IndexActivity activity;
    private final Boolean clearFirst;
    /**
     * These hold pageIndex and hasMore as they stood when the request started; onFailed writes
     * them back so the same page can be requested again.
     */
    private final int page;
    private final Boolean hasMore;

    IndexLoadCallback(IndexActivity activity, Boolean clearFirst, int page, Boolean hasMore) {
        this.activity = activity;
        this.clearFirst = clearFirst;
        this.page = page;
        this.hasMore = hasMore;
    }

    @Override
    public void onFinished() {
        activity.hasMore = true;
        activity.footerView.setVisibility(View.GONE);
        activity.footerView.setTag(null);
        activity.pullListView.getRefreshableView().removeFooterView(activity.footerView);
    }

    @Override
    public void onLoaded(Object result) {
        appendItems((List<Game>) result);
    }

    @Override
    public void onFailed(String error) {
        activity.showToast(error);
        activity.pageIndex = page;
        activity.hasMore = hasMore;
    }

    public void appendItems(List<Game> gameResults) {
        if (gameResults != null) {
            // Footer tag 1 marks the footer as attached, so repeated refreshes add it only once;
            // onFinished clears the tag when it removes the footer.
            if (clearFirst) {
                //下拉刷新，先清空列表
                activity.gameList.clear();
                activity.gameList.addAll(gameResults);
                if (clearFirst && activity.footerView.getTag() == null) {
                    activity.pullListView.getRefreshableView().addFooterView(activity.footerView);
                    activity.footerView.setTag(1);
                }
                activity.gameListAdapter.notifyDataSetInvalidated();
            } else {
                activity.gameList.addAll(gameResults);
                activity.gameListAdapter.notifyDataSetChanged();
            }
            //更新完成后，页码增加
            activity.pageIndex ++;
        }
    }

    @Override
    public void onEmpty() {
        // An empty result ends the refresh spinner and hides the footer, leaving the list and page
        // index untouched.
        activity.pullListView.onRefreshComplete();
        activity.footerView.setVisibility(View.GONE);
    }
}
