package com.c.a.b.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat SDK's API: it keeps what it is sent, in order, so that a run can read
 * it, and answers true.
 */
public class f {
    public final List<Object> sent = new ArrayList<Object>();

    /**
     * Sends a message request.
     */
    public boolean a(h request) {
        sent.add(request);
        return true;
    }

    /**
     * Sends the response to a request that WeChat made.
     */
    public boolean a(e response) {
        sent.add(response);
        return true;
    }
}
