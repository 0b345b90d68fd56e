package com.dalvotix.arcade.api;

import com.dalvotix.arcade.domain.GameLimits;

import java.util.ArrayList;
import java.util.List;

/**
 * What the catalogue's config said at the start: the home banners, the categories, the hot search
 * tags, the download permission and the latest app version.
 */
public class AppCacheManager {
    private static AppCacheManager instance;

    private List finishedGames = new ArrayList();
    private List downloadingGames = new ArrayList();
    private List pendingGames = new ArrayList();
    /**
     * The server's download permission; false unless the server says true.
     */
    private Boolean canDownload = false;
    private GameLimits currentUser;

    public static AppCacheManager getInstance() {
        if (instance == null) {
            instance = new AppCacheManager();
        }
        return instance;
    }

    /**
     * The banners of the home pager.
     */
    public List getFinishedGames() {
        return finishedGames;
    }

    public void setFinishedGames(List finishedGames) {
        this.finishedGames = finishedGames;
    }

    /**
     * The categories of the popup.
     */
    public List getDownloadingGames() {
        return downloadingGames;
    }

    public void setDownloadingGames(List downloadingGames) {
        this.downloadingGames = downloadingGames;
    }

    /**
     * The hot search tags.
     */
    public List getPendingGames() {
        return pendingGames;
    }

    public void setPendingGames(List pendingGames) {
        this.pendingGames = pendingGames;
    }

    public Boolean canDownload() {
        return canDownload;
    }

    public void setCanDownload(Boolean canDownload) {
        this.canDownload = canDownload;
    }

    /**
     * The latest app version; null until the config has arrived.
     */
    public GameLimits getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(GameLimits currentUser) {
        this.currentUser = currentUser;
    }
}
