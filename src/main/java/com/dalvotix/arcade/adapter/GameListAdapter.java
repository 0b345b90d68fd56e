package com.dalvotix.arcade.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.arcade.IndexItemClickListener;

import image.loader.core.ImageLoader;

import java.util.List;

/**
 * The search results: rows drawn and acting as the home list's.
 */
public class GameListAdapter extends IndexGameAdapter {

    public GameListAdapter(Context context, List games, ImageLoader imageLoader, LinearLayout scoreLayout,
                           TextView scoreText) {
        // The score views are not passed on. Taps go through IndexItemClickListener, as on the
        // home list.
        super(context, games, imageLoader, null, new IndexItemClickListener((Activity) context));
    }

    /**
     * Marks the game's row by the status of a download broadcast.
     */
    public void updateStatus(int id, int status, long current, long total) {
        // Same codes as the home receiver: 0 and 1 downloading, 3 failed, 5 installed. Other codes
        // and the byte counts change nothing.
        switch (status) {
            case 0:
            case 1:
                markDownloading(id);
                break;
            case 3:
                markFailed(id);
                break;
            case 5:
                markInstalled(id);
                break;
        }
    }
}
