package com.dalvotix.arcade;

import android.graphics.BitmapFactory;
import android.view.View;

import football.sports.worldcups.R;

/**
 * Shares the app page with the game's icon, title and description.
 */
public class GameShareClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    public GameShareClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String url = "http://ad.adsmogo.com/apk/YOUR_APP_ID/crazygame.apk";
        com.c.a.b.b.o webpage = new com.c.a.b.b.o();
        webpage.a = url;

        final com.c.a.b.b.l mediaText = new com.c.a.b.b.l();
        mediaText.e = webpage;
        mediaText.b = "童年记忆--疯狂街机";
        mediaText.c = "伴我们长大的经典街机，原汁原味的童年记忆在手机上重生，此刻，我们将穿越历史，回到那个曾经的年代，在喧嚣中用街机寻找原始感觉……";
        // true recycles the decoded bitmap, which is not used again.
        mediaText.d = BitmapUtils.toPngBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.crazygame), true);

        final com.c.a.b.b.h message = new com.c.a.b.b.h();
        message.a = activity.withTimestamp("music");
        message.b = mediaText;
        // 1 when the timeline box is checked, otherwise 0.
        message.c = activity.timelineCheckBox.isChecked() ? 1 : 0;

        activity.wxApi.a(message);

        // The screen closes after sharing only while the stored share count is below 3.
        if (PrefsHelper.getShareCount(activity.context) < 3) {
            activity.finish();
        }
    }
}
