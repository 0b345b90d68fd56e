package com.dalvotix.arcade.domain;

import com.dalvotix.arcade.ArcadePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A game of the catalogue, and of the local store once it has been downloaded.
 */
public class Game {
    private int id;
    private String title;
    private String desc;
    private long fileSize;
    private int downloadCount;
    private int stars;
    private Boolean isHot = false;
    private String picUrl;
    private List images = new ArrayList();
    private int gameType;
    private int gameButtons;
    private String gameName;
    private String downloadUrl;
    /**
     * 0 waiting, 1 downloading, 3 failed, 5 finished; -1 while the game is only in the catalogue.
     */
    private int downloadStatus = -1;
    private long created;

    /**
     * The label of a download status, as the screens show it.
     */
    public static String getGameStatusDesc(int status) {
        switch (status) {
            case 0:
                return "准备下载中";
            case 1:
                return "下载中";
            case 3:
                return "再次下载";
            case 5:
                return "启动游戏";
            default:
                return "下载";
        }
    }

    public String getStatusDesc() {
        return getGameStatusDesc(downloadStatus);
    }

    /**
     * Whether the game's ROM is on storage.
     */
    public boolean isGameFileExist() {
        return new File(ArcadePaths.mameRomsDir + gameName + ".zip").exists();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public Boolean getIsHot() {
        return isHot;
    }

    public void setIsHot(Boolean isHot) {
        this.isHot = isHot;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getGameButtons() {
        return gameButtons;
    }

    public void setGameButtons(int gameButtons) {
        this.gameButtons = gameButtons;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
