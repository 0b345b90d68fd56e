package com.c.a.b.b;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's request read back from the extras WeChat starts an activity with:
 * a is its transaction.
 */
public class d {
    public static final String TRANSACTION = "_wxapi_basereq_transaction";
    public String a;

    public d(Bundle extras) {
        a = extras == null ? null : extras.getString(TRANSACTION);
    }
}
