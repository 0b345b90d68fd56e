/*
 * Click handler on a My Games row's state button that launches the game fixed at construction. It
 * does so only when AppCacheManager.canDownload() is true or the adapter's GameIdCache accepts the
 * game id.
 */
package com.dalvotix.arcade.adapter;

import android.view.View;

import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.util.GameLauncher;

class GameStateClickListener implements View.OnClickListener {
    final MyGameAdapter adapter;
    private final Game game;

    GameStateClickListener(MyGameAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (!AppCacheManager.getInstance().canDownload() && !adapter.checker.isAllowed(game.getId())) {
            return;
        }

        GameLauncher.launchGame(adapter.context, game);
    }
}
