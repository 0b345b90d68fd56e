package com.dalvotix.arcade.download;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.domain.Game;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one game's ROM off the main thread: status 1 as bytes arrive, then 5, or 3 on any
 * failure or stop with the partial file deleted.
 */
class GameDownloadTask implements Runnable {
    final Context context;
    final Game game;
    volatile Boolean cancelled = false;

    GameDownloadTask(Context context, Game game) {
        this.context = context;
        this.game = game;
    }

    void broadcast(int status, long current, long total) {
        Intent intent = new Intent("com.dalvotix.arcade.download_receiver");
        intent.putExtra("status", status);
        intent.putExtra("id", game.getId());
        intent.putExtra("current", current);
        intent.putExtra("total", total);
        context.sendBroadcast(intent);
    }

    @Override
    public void run() {
        File file = new File(DownloadStarter.romPath(game));
        long current = 0;
        long total = 0;
        try {
            new File(ArcadePaths.mameRomsDir).mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(game.getDownloadUrl()).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long lastPercent = -1;
            int length;
            while (!cancelled && (length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                current += length;
                // One broadcast for each percent reached, so a large file does not flood the screens.
                long percent = total > 0 ? current * 100 / total : current;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    broadcast(1, current, total);
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            if (!cancelled && total > 0 && current != total) {
                throw new IOException("short download");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            if (DownloadStarter.finish(this, 3)) {
                broadcast(3, current, total);
            }
            return;
        }
        if (DownloadStarter.finish(this, 5)) {
            broadcast(5, current, total);
        } else {
            file.delete();
            broadcast(3, current, total);
        }
    }
}
