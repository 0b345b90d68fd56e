/*
 * Runs one catalogue request on its worker thread and reads the body of baseUrl plus path over
 * HTTP. It parses that body by kind, as a game array, one game or the config, and then posts a
 * GameApiDelivery to the main-thread handler of GameApi. An IOException or JSONException becomes a
 * fixed network or data error message in place of the result. Parsing the config also writes its
 * values into the AppCacheManager singleton from this worker thread.
 */
package com.dalvotix.arcade.api;

import com.dalvotix.arcade.domain.Banner;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.domain.GameIdName;
import com.dalvotix.arcade.domain.GameImage;
import com.dalvotix.arcade.domain.GameLimits;
import com.dalvotix.arcade.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One catalogue request, run off the main thread; its answer goes to the main thread.
 */
class GameApiRequest implements Runnable {
    final GameApi api;
    private final String path;
    private final int kind;
    private final int pageSize;
    private final GameRequestListener listener;

    GameApiRequest(GameApi api, String path, int kind, int pageSize, GameRequestListener listener) {
        this.api = api;
        this.path = path;
        this.kind = kind;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void run() {
        Object result = null;
        String error = null;
        // Stays false for GAME and CONFIG requests, so only page requests can lead to onFinished.
        Boolean finished = false;
        try {
            String body = read(api.baseUrl + path);
            if (kind == GameApi.PAGE) {
                // For example, with a page size of 20, a page of 20 games leaves finished false,
                // so one more request follows. If that request returns 0 games, the list only ends
                // then.
                List games = parseGames(new JSONArray(body));
                // A page shorter than asked for is the last one.
                finished = games.size() < pageSize;
                result = games;
            } else if (kind == GameApi.GAME) {
                result = parseGame(new JSONObject(body));
            } else {
                // Any kind other than PAGE and GAME is parsed as the config.
                result = parseConfig(new JSONObject(body));
            }
        } catch (IOException e) {
            error = "网络错误,请重试!";
        } catch (JSONException e) {
            error = "数据错误,请重试!";
        }
        // The result is assigned only after a complete parse, so on an error it stays null and
        // only the error message is delivered.
        api.handler.post(new GameApiDelivery(listener, result, error, finished));
    }

    private String read(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        // Both timeouts are 10 seconds; a timeout raises an IOException and is reported as the
        // network error.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        try {
            // Any status other than 200 is reported as the network error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return FileUtil.readStream(conn.getInputStream());
        } finally {
            // Runs even when the read fails, so the connection is released on every path.
            conn.disconnect();
        }
    }

    private List parseGames(JSONArray array) throws JSONException {
        List games = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            games.add(parseGame(array.getJSONObject(i)));
        }
        return games;
    }

    /**
     * Every key is required; a missing key or wrong type throws JSONException and fails the whole
     * request, including a page with a single bad game.
     */
    private Game parseGame(JSONObject o) throws JSONException {
        Game game = new Game();
        game.setId(o.getInt("id"));
        game.setTitle(o.getString("title"));
        game.setDesc(o.getString("desc"));
        game.setFileSize(o.getLong("fileSize"));
        game.setDownloadCount(o.getInt("downloadCount"));
        game.setStars(o.getInt("stars"));
        game.setIsHot(o.getBoolean("isHot"));
        game.setPicUrl(o.getString("picUrl"));
        List images = new ArrayList();
        JSONArray array = o.getJSONArray("images");
        for (int i = 0; i < array.length(); i++) {
            JSONObject image = array.getJSONObject(i);
            images.add(new GameImage(image.getString("url"), image.getInt("width"), image.getInt("height")));
        }
        game.setImages(images);
        game.setGameType(o.getInt("gameType"));
        game.setGameButtons(o.getInt("gameButtons"));
        game.setGameName(o.getString("gameName"));
        game.setDownloadUrl(o.getString("downloadUrl"));
        return game;
    }

    private AppCacheManager parseConfig(JSONObject o) throws JSONException {
        List banners = new ArrayList();
        JSONArray array = o.getJSONArray("banners");
        for (int i = 0; i < array.length(); i++) {
            JSONObject banner = array.getJSONObject(i);
            banners.add(new Banner(banner.getInt("gameId"), banner.getString("picUrl"),
                    banner.getInt("width"), banner.getInt("height")));
        }
        List categories = new ArrayList();
        array = o.getJSONArray("categories");
        for (int i = 0; i < array.length(); i++) {
            JSONObject category = array.getJSONObject(i);
            categories.add(new GameIdName(category.getInt("id"), category.getString("name")));
        }
        List tags = new ArrayList();
        array = o.getJSONArray("tags");
        for (int i = 0; i < array.length(); i++) {
            tags.add(array.getString(i));
        }
        JSONObject version = o.getJSONObject("version");

        // The banners, categories, tags and version object are parsed before the cache is written.
        // canDownload and the version fields are read during the writes, so a bad value there
        // leaves the banners, categories and tags already replaced.
        AppCacheManager cache = AppCacheManager.getInstance();
        cache.setBanners(banners);
        cache.setCategories(categories);
        cache.setHotTags(tags);
        cache.setCanDownload(o.getBoolean("canDownload"));
        cache.setLatestVersion(new GameLimits(version.getInt("versionCode"), version.getString("downloadUrl"),
                version.getString("description")));
        // Returns the shared singleton itself, so the listener receives the same object that other
        // screens read.
        return cache;
    }
}
