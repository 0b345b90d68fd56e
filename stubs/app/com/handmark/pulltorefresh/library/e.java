package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's base view (not served under this name): a vertical
 * layout with a header that shows while refreshing. A downward pull with the content at its top
 * enters the refreshing state and calls the refresh listener's a(this).
 */
public abstract class e extends LinearLayout {
    private final TextView header;
    private final float pullDistance;
    private m refreshListener;
    private i mode = i.PULL_FROM_START;
    private boolean refreshing = false;
    private CharSequence lastUpdatedLabel = "";
    private float downY = -1;

    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
        header = new TextView(context);
        header.setVisibility(GONE);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Whether the content is at its top, where a pull starts a refresh.
     */
    protected abstract boolean isReadyForPull();

    public void setMode(i mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(m listener) {
        this.refreshListener = listener;
    }

    /**
     * The header's labels; this view holds them itself.
     */
    public e getLoadingLayoutProxy() {
        return this;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        header.setText("正在刷新...\n" + label);
    }

    /**
     * Enters the refreshing state without calling the listener.
     */
    public void setRefreshing(boolean doScroll) {
        refreshing = true;
        header.setText("正在刷新...\n" + lastUpdatedLabel);
        header.setVisibility(VISIBLE);
    }

    /**
     * Whether it is refreshing.
     */
    public boolean j() {
        return refreshing;
    }

    /**
     * Ends the refreshing state.
     */
    public void k() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isReadyForPull() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing && mode == i.PULL_FROM_START && ev.getY() - downY > pullDistance) {
                    downY = -1;
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.a(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
