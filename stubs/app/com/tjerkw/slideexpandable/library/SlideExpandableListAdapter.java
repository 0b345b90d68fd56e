package com.tjerkw.slideexpandable.library;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Stand-in for the slide-expandable list library's adapter: wraps a row adapter, passes its
 * data-set notifications on, and keeps each row's expandable view hidden until the row's toggle
 * view is tapped; a tap shows it (hiding any other) or hides it again.
 */
public class SlideExpandableListAdapter extends BaseAdapter {
    private final ListAdapter wrapped;
    private final int toggleId;
    private final int expandableId;
    private int openPosition = -1;

    public SlideExpandableListAdapter(ListAdapter wrapped, int toggleId, int expandableId) {
        this.wrapped = wrapped;
        this.toggleId = toggleId;
        this.expandableId = expandableId;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = wrapped.getView(position, convertView, parent);
        row.findViewById(expandableId).setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
        row.findViewById(toggleId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening or closing takes effect on the next redraw, without the library's slide
                // animation.
                openPosition = openPosition == position ? -1 : position;
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
