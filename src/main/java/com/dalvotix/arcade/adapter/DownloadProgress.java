package com.dalvotix.arcade.adapter;

/**
 * The last download broadcast seen for one game of the my-games list.
 */
class DownloadProgress {

    final MyGameAdapter owner;
    int id;
    int status;
    /**
     * Bytes received so far and in all. Their ratio is the download's progress.
     */
    long downloadedBytes;
    long totalBytes;

    DownloadProgress(MyGameAdapter owner) {
        this.owner = owner;
    }
}
