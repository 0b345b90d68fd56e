package com.c.a.b.b;

/**
 * Stand-in for the WeChat SDK's response to a request that WeChat made: c the transaction, d the
 * message.
 */
public class e {
    public String c;
    public l d;
}
