package com.dalvotix.arcade;

import com.dalvotix.arcade.domain.Game;

/**
 * What the screens share while the app runs: the selected category (0 for all) and the game the
 * detail screen shows when it is opened without an id.
 */
public class AppSession {
    /**
     * Created on first use and then kept. getInstance has no locking, so every caller shares one
     * instance only if all calls come from one thread.
     */
    private static AppSession instance;
    /**
     * Zero stands for all categories and is the starting value.
     */
    private int categoryId = 0;
    /**
     * Null until a list row is tapped. IndexItemClickListener sets it just before opening the
     * detail screen.
     */
    private Game currentGame;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public Game getCurrentGame() {
        return currentGame;
    }

    public void setCurrentGame(Game currentGame) {
        this.currentGame = currentGame;
    }
}
