/*
 * Applies a page of reloaded games to the index list, replacing the list on a refresh or appending
 * to it otherwise, and advances pageIndex for each applied page. On failure it shows the error and
 * restores the request-time page and hasMore; on finish it resets hasMore and detaches the footer.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.dalvotix.arcade.api.GameRequestListener;
import com.dalvotix.arcade.domain.Game;

import java.util.List;

class IndexReloadCallback implements GameRequestListener {

    final IndexActivity activity;
    private final Boolean clearFirst;
    /**
     * The page index and hasMore captured when the request began, which onFailed puts back so a
     * failed page can be fetched again.
     */
    private final int page;
    private final Boolean hasMore;

    IndexReloadCallback(IndexActivity activity, Boolean clearFirst, int page, Boolean hasMore) {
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
            // On a refresh the footer is attached only if its tag is null; tag 1 then records that
            // it is attached until onFinished removes it.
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
        // No results ends the pull-to-refresh state and hides the footer without changing the
        // list.
        activity.pullListView.onRefreshComplete();
        activity.footerView.setVisibility(View.GONE);
    }
}
