package com.dalvotix.arcade.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import football.sports.worldcups.R;

/**
 * The catalogue client. Each request runs on a thread of its own and answers its listener on the
 * main thread.
 */
public class GameApi {
    /**
     * Request kinds: PAGE parses a game list, GAME a single game, CONFIG the catalogue config.
     */
    static final int PAGE = 0;
    static final int GAME = 1;
    static final int CONFIG = 2;

    final String baseUrl;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread started
     * the request.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public GameApi(Context context) {
        baseUrl = context.getString(R.string.api_url);
    }

    public void getGames(int page, int size, GameRequestListener listener) {
        // The path is appended to baseUrl as is. For example, page 2 with size 20 gives
        // games?page=2&size=20.
        request("games?page=" + page + "&size=" + size, PAGE, size, listener);
    }

    public void getGamesByCategory(int categoryId, int page, int size, GameRequestListener listener) {
        request("games?page=" + page + "&size=" + size + "&category=" + categoryId, PAGE, size, listener);
    }

    /**
     * Games carrying the tag keyword when isTag is true, else games whose title contains it.
     */
    public void searchGames(Boolean isTag, String keyword, int page, int size, GameRequestListener listener) {
        // Only the keyword is encoded. isTag prints as true or false.
        request("search?tag=" + isTag + "&keyword=" + Uri.encode(keyword) + "&page=" + page + "&size=" + size,
                PAGE, size, listener);
    }

    public void getGame(int id, GameRequestListener listener) {
        request("game?id=" + id, GAME, 0, listener);
    }

    /**
     * Loads the config into AppCacheManager; the listener gets the AppCacheManager.
     */
    public void getConfig(GameRequestListener listener) {
        request("config", CONFIG, 0, listener);
    }

    private void request(String path, int kind, int pageSize, GameRequestListener listener) {
        new Thread(new GameApiRequest(this, path, kind, pageSize, listener)).start();
    }
}
