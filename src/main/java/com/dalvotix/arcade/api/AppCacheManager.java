package com.dalvotix.arcade.api;

import com.dalvotix.arcade.domain.GameLimits;

import java.util.ArrayList;
import java.util.List;

/**
 * What the catalogue's config said at the start: the home banners, the categories, the hot search
 * tags, the download permission and the latest app version.
 */
public class AppCacheManager {
    /**
     * Created on first use. The config request fills it from its worker thread before the listener
     * runs on the main thread.
     */
    private static AppCacheManager instance;

    /**
     * Empty rather than null until the config arrives, so screens can iterate before then.
     */
    private List banners = new ArrayList();
    private List categories = new ArrayList();
    private List hotTags = new ArrayList();
    /**
     * The server's download permission; false unless the server says true.
     */
    private Boolean canDownload = false;
    private GameLimits latestVersion;

    public static AppCacheManager getInstance() {
        if (instance == null) {
            instance = new AppCacheManager();
        }
        return instance;
    }

    /**
     * The banners of the home pager.
     */
    public List getBanners() {
        return banners;
    }

    public void setBanners(List banners) {
        this.banners = banners;
    }

    /**
     * The categories of the popup.
     */
    public List getCategories() {
        return categories;
    }

    public void setCategories(List categories) {
        this.categories = categories;
    }

    /**
     * The hot search tags.
     */
    public List getHotTags() {
        return hotTags;
    }

    public void setHotTags(List hotTags) {
        this.hotTags = hotTags;
    }

    public Boolean canDownload() {
        return canDownload;
    }

    /**
     * Overwritten on each config load with the server's canDownload value.
     */
    public void setCanDownload(Boolean canDownload) {
        this.canDownload = canDownload;
    }

    /**
     * The latest app version; null until the config has arrived.
     */
    public GameLimits getLatestVersion() {
        // Also null if the config request failed.
        return latestVersion;
    }

    public void setLatestVersion(GameLimits latestVersion) {
        this.latestVersion = latestVersion;
    }
}
