/*
 * Caches one index-list row's child views; IndexGameAdapter.getView stores it as the row's tag, so
 * recycled rows skip the lookups.
 */
package com.dalvotix.arcade.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class IndexGameViewHolder {
    TextView title;
    ImageView cover;
    ImageView hotBadge;
    LinearLayout starsContainer;
    LinearLayout content;

    TextView detailButton;
    TextView downloadButton;

    TextView downloadCount;
    TextView fileSize;
}
