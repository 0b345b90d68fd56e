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
    ImageView stateButton;
    ImageView cover;
    ProgressBar progressBar;
    ImageView deleteDownloadButton;
    ImageView pauseButton;
    View downloadContainer;
    TextView progressText;
    TextView deleteButton;
}
