package com.dalvotix.arcade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cached row views of the my-games list, as MyGameAdapter.getView assigns them.
 */
class GameViewHolder {
    TextView title;
    ImageView hotIcon;
    ImageView cover;
    ProgressBar progressBar;
    ImageView playButton;
    ImageView ratingIcon;
    View starsContainer;
    TextView size;
    TextView downloadCount;
}
