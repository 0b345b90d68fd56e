package com.dalvotix.arcade.domain;

/**
 * The latest version of the app that the catalogue offers.
 */
public class GameLimits {
    private int versionCode;
    private String downloadUrl;
    private String description;

    public GameLimits(int versionCode, String downloadUrl, String description) {
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.description = description;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
