/*
 * Positive-button handler for the delete-game dialog: it closes the dialog, removes the game's
 * download and its MyGameDao record, then drops the game from the adapter's two collections and
 * redraws the list.
 */
package com.dalvotix.arcade.adapter;

import android.content.DialogInterface;

import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.download.DownloadStarter;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteGameClickListener owner;
    private final Game game;

    DeleteConfirmListener(DeleteGameClickListener owner, Game game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        DownloadStarter.deleteGame(owner.adapter.context, game);
        MyGameDao.getInstance(owner.adapter.context).delete(game);

        // Both collections must lose the game, because updateProgress and setGames rebuild
        // sortedGames from games, so a game left in games would reappear on the next rebuild.
        owner.adapter.games.remove(game.getId());
        owner.adapter.sortedGames.remove(game);
        owner.adapter.notifyDataSetChanged();
    }
}
