package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's exchange in which the app sends a message to WeChat.
 */
public class SendMessageToWX {

    /**
     * The request: its transaction, the message and the scene it goes to.
     */
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
