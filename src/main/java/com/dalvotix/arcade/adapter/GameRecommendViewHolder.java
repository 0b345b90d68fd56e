/*
 * Holds a recommendation row's child views, so a recycled row can be bound without calling
 * findViewById again.
 */
package com.dalvotix.arcade.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GameRecommendViewHolder {
    TextView actionText;
    TextView title;
    TextView subtitle;
    ImageView cover;
    TextView sizeText;
    LinearLayout starsContainer;
    ImageView badge;
}
