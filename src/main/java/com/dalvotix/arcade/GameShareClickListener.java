/*
 * Shares a web page link to WeChat when clicked, with a fixed title, a description and a PNG
 * thumbnail decoded from a drawable. It then may close the detail screen.
 */
package com.dalvotix.arcade;

import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import football.sports.worldcups.R;

public class GameShareClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    public GameShareClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared link is a fixed string, so changing the download location means editing it
        // here.
        final String url = "http://ad.adsmogo.com/apk/YOUR_APP_ID/crazygame.apk";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = webpage;
        mediaMessage.title = "童年记忆--疯狂街机";
        mediaMessage.description = "伴我们长大的经典街机，原汁原味的童年记忆在手机上重生，此刻，我们将穿越历史，回到那个曾经的年代，在喧嚣中用街机寻找原始感觉……";
        // toPngBytes recycles the decoded bitmap, because only its bytes are needed.
        mediaMessage.thumbData = BitmapUtils.toPngBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.crazygame), true);

        final SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = activity.withTimestamp("music");
        request.message = mediaMessage;
        // To the timeline when its box is checked, otherwise to a chat.
        request.scene = activity.timelineCheckBox.isChecked() ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        activity.wxApi.sendReq(request);

        // The screen closes only while the stored share count is below 3. getShareCount also
        // writes the firstFinish flag each time it is called.
        if (PrefsHelper.getShareCount(activity.context) < 3) {
            activity.finish();
        }
    }
}
