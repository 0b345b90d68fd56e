package com.dalvotix.arcade.domain;

/**
 * A page of the home banner pager: its picture, the picture's size and the game it opens.
 */
public class Banner {
    /**
     * The catalogue game id. GameRecommendClickListener puts it in the detail intent as the id
     * extra.
     */
    private int gameId;
    private String picUrl;
    private int width;
    private int height;

    public Banner(int gameId, String picUrl, int width, int height) {
        this.gameId = gameId;
        this.picUrl = picUrl;
        this.width = width;
        this.height = height;
    }

    public int getGameId() {
        return gameId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
