/*
 * Opens GameDetailActivity for a banner and passes the banner's game id as the "id" extra. The
 * detail screen then shows that game instead of falling back to the session's current game.
 */
package com.dalvotix.arcade.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvotix.arcade.GameDetailActivity;
import com.dalvotix.arcade.domain.Banner;

/**
 * Opens the details of the banner's game.
 */
class GameRecommendClickListener implements View.OnClickListener {
    final GameRecommendAdapter adapter;
    private final Banner banner;

    GameRecommendClickListener(GameRecommendAdapter adapter, Banner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GameDetailActivity.class);
        intent.putExtra("id", banner.getGameId());
        adapter.context.startActivity(intent);
    }
}
