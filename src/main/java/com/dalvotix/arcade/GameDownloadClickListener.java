/*
 * Handles the detail screen's play button: it starts a download for a game that is not finished,
 * or launches the game once its status is 5.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.download.DownloadStarter;
import com.dalvotix.arcade.util.GameLauncher;

class GameDownloadClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDownloadClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is nothing to act on until the detail load has set currentGame.
        if (activity.currentGame == null) {
            return;
        }

        //不允许下载且不是正在下载时, 不处理
        if (!AppCacheManager.getInstance().canDownload() &&
                !DownloadStarter.isDownloading(activity.currentGame.getId())) {
            return;
        }

        // Any status other than 5 starts or restarts a download. The button stays disabled until a
        // status broadcast of 3 or 5 enables it again.
        final int downloadStatus = activity.currentGame.getDownloadStatus();
        if (downloadStatus != 5) {
            //游戏未下载完成，开始下载
            DownloadStarter.startDownload(activity, activity.currentGame);
            activity.playButton.setText(activity.currentGame.getStatusDesc());
            activity.playButton.setEnabled(false);
        } else {
            //启动游戏
            GameLauncher.launchGame(activity, activity.currentGame);
        }
    }
}
