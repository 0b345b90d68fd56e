package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's API factory (WeChat is a host program): createWXAPI(context,
 * appId) gives the API that the app sends through.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        // This ignores context and appId and gives a new API on each call.
        return new IWXAPI();
    }
}
