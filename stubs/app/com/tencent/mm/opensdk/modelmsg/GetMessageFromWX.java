package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's exchange in which WeChat asks the app for a message.
 */
public class GetMessageFromWX {

    /**
     * WeChat's request, read back from the extras WeChat starts an activity with.
     */
    public static class Req {
        public static final String TRANSACTION = "_wxapi_basereq_transaction";
        public String transaction;

        public Req(Bundle extras) {
            transaction = extras == null ? null : extras.getString(TRANSACTION);
        }
    }

    /**
     * The app's response: the request's transaction and the message.
     */
    public static class Resp {
        public String transaction;
        public WXMediaMessage message;
    }
}
