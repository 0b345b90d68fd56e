package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the pull-to-refresh library's list view: a ListView under the refresh header that
 * calls the last-item listener each time its last item comes into view.
 */
public class PullToRefreshListView extends e implements AbsListView.OnScrollListener {
    private final ListView listView;
    private j lastItemListener;
    private boolean lastItemVisible = false;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnLastItemVisibleListener(j listener) {
        this.lastItemListener = listener;
    }

    @Override
    protected boolean isReadyForPull() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (visible && !lastItemVisible && lastItemListener != null) {
            lastItemListener.a();
        }
        lastItemVisible = visible;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
