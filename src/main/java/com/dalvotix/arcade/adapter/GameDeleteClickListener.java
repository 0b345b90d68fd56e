/*
 * Deleting a row first resets its progress bar. DownloadStarter then deletes the game's download
 * and files, and MyGameDao removes its record. Finally the game is dropped from both adapter
 * collections: games, keyed by id, and sortedGames, the list in display order.
 */
package com.dalvotix.arcade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.download.DownloadStarter;

/**
 * Cancels the row's download under way and removes its game, files and record.
 */
class GameDeleteClickListener implements View.OnClickListener {
    final MyGameAdapter adapter;
    private final Game game;
    private final ProgressBar progressBar;

    GameDeleteClickListener(MyGameAdapter adapter, Game game, ProgressBar progressBar, ImageView pauseButton) {
        this.adapter = adapter;
        this.game = game;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        progressBar.setProgress(0);
        DownloadStarter.deleteGame(adapter.context, game);
        MyGameDao.getInstance(adapter.context).delete(game);

        // games is cleared by id and sortedGames by object, and both are updated before the
        // notify, so the redraw no longer shows the row.
        adapter.games.remove(game.getId());
        adapter.sortedGames.remove(game);
        adapter.notifyDataSetChanged();
    }
}
