package com.dalvotix.arcade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvotix.arcade.domain.Game;

/**
 * Opens the details of the game held in the tapped button's tag, from the home list or the search
 * results.
 */
public class IndexItemClickListener implements View.OnClickListener {

    final Activity activity;

    public IndexItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The game travels through AppSession rather than an extra, because the detail screen
        // opened without an id shows the session's game.
        AppSession.getInstance().setCurrentGame((Game) v.getTag());
        activity.startActivity(new Intent(activity, GameDetailActivity.class));
    }
}
