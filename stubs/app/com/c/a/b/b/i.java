package com.c.a.b.b;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's API factory (the SDK is used under obfuscated names, and WeChat is
 * a host program): a(context, appId) gives the API that the app sends through.
 */
public class i {
    public static f a(Context context, String appId) {
        return new f();
    }
}
