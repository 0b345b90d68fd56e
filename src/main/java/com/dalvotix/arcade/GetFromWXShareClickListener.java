package com.dalvotix.arcade;

import android.view.View;

/**
 * Sends a fixed invitation text and closes the screen.
 */
class GetFromWXShareClickListener implements View.OnClickListener {

    final GetFromWXActivity activity;

    GetFromWXShareClickListener(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String text = "这是一个非常好玩的街机游戏哦，你要不也来玩玩？";
        // The text is a constant, so this branch always runs.
        if (text != null && text.length() != 0) {
            final com.c.a.b.b.p textObj = new com.c.a.b.b.p();
            textObj.a = text;

            final com.c.a.b.b.l mediaText = new com.c.a.b.b.l(textObj);
            mediaText.c = "这是一个非常好玩的街机游戏哦，你要不也来玩玩？";
            final com.c.a.b.b.e sendMessage = new com.c.a.b.b.e();
            sendMessage.c = activity.buildTransaction();
            sendMessage.d = mediaText;

            activity.wxApi.a(sendMessage);
            activity.finish();
        }
    }
}
