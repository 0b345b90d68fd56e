package com.dalvotix.arcade.download;

import android.content.Context;
import android.util.SparseArray;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;

import java.io.File;

/**
 * Downloads games' ROMs, one thread a game, and tells the screens how each goes through the
 * broadcast com.dalvotix.arcade.download_receiver.
 */
public class DownloadStarter {
    /**
     * The downloads under way, keyed by game id.
     */
    private static final SparseArray downloads = new SparseArray();

    static String romPath(Game game) {
        return ArcadePaths.mameRomsDir + game.getGameName() + ".zip";
    }

    /**
     * Records the game as waiting and downloads its ROM; a game that is downloading is not
     * started twice.
     */
    public static synchronized void startDownload(Context context, Game game) {
        if (isDownloading(game.getId())) {
            return;
        }
        game.setDownloadStatus(0);
        game.setCreated(System.currentTimeMillis());
        MyGameDao.getInstance(context).save(game);
        GameDownloadTask task = new GameDownloadTask(context.getApplicationContext(), game);
        downloads.put(game.getId(), task);
        task.broadcast(0, 0, 0);
        new Thread(task).start();
    }

    public static synchronized boolean isDownloading(int id) {
        return downloads.get(id) != null;
    }

    /**
     * Stops the game's download if one runs, ending it as failed (3) here; its task then drops the
     * partial file and broadcasts 3.
     */
    public static synchronized void removeDownload(Context context, Game game) {
        GameDownloadTask task = (GameDownloadTask) downloads.get(game.getId());
        if (task != null) {
            finish(task, 3);
            task.cancelled = true;
        }
    }

    /**
     * Stops the game's download and deletes its ROM.
     */
    public static synchronized void deleteGame(Context context, Game game) {
        removeDownload(context, game);
        new File(romPath(game)).delete();
    }

    /**
     * Ends a task's download with status 5 or 3 and saves that status, unless it was stopped.
     */
    static synchronized Boolean finish(GameDownloadTask task, int status) {
        if (task.cancelled) {
            return false;
        }
        downloads.remove(task.game.getId());
        task.game.setDownloadStatus(status);
        MyGameDao.getInstance(task.context).save(task.game);
        return true;
    }
}
