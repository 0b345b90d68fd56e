/*
 * Receives the result of loading one game for the detail screen. A loaded result is cast to Game,
 * stored as currentGame and bound to the views; a failure hides the progress bar and shows the
 * retry view.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.dalvotix.arcade.api.GameRequestListener;
import com.dalvotix.arcade.domain.Game;

class GameDetailLoadCallback implements GameRequestListener {

    final GameDetailActivity activity;

    GameDetailLoadCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }

    public void onGameLoaded(Game game) {
        // The game must be set before bindGame, which reads it.
        activity.currentGame = game;
        activity.bindGame();
    }

    @Override
    public void onLoaded(Object result) {
        // The result must be a Game; any other type throws ClassCastException.
        onGameLoaded((Game) result);
    }

    @Override
    public void onFailed(String error) {
        // The progress is hidden only on failure.
        activity.progressBar.setVisibility(View.GONE);
        activity.retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {

    }
}
