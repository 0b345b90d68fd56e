package com.dalvotix.arcade.adapter;

import android.widget.TextView;

/**
 * Cached title view of a category row.
 */
class CategoryViewHolder {
    TextView title;
}
