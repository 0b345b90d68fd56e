package com.dalvotix.arcade.domain;

/**
 * One picture of a game, with its size in pixels.
 */
public class GameImage {
    private String url;
    private int width;
    private int height;

    public GameImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
