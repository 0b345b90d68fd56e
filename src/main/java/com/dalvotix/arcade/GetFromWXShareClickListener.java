/*
 * Answers a content request from WeChat with a fixed text message, whose description repeats the
 * text, then closes the screen.
 */
package com.dalvotix.arcade;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

class GetFromWXShareClickListener implements View.OnClickListener {

    final GetFromWXActivity activity;

    GetFromWXShareClickListener(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String text = "这是一个非常好玩的街机游戏哦，你要不也来玩玩？";
        if (text != null && text.length() != 0) {
            final WXTextObject textObj = new WXTextObject();
            textObj.text = text;

            final WXMediaMessage mediaMessage = new WXMediaMessage(textObj);
            mediaMessage.description = "这是一个非常好玩的街机游戏哦，你要不也来玩玩？";
            // sendResp answers a GetMessageFromWX request, so the text goes back to WeChat as a
            // reply rather than as a new share.
            final GetMessageFromWX.Resp response = new GetMessageFromWX.Resp();
            response.transaction = activity.buildTransaction();
            response.message = mediaMessage;

            activity.wxApi.sendResp(response);
            // The activity finishes right after the reply is sent.
            activity.finish();
        }
    }
}
