package com.c.a.b.b;

/**
 * Stand-in for the WeChat SDK's message request: a the transaction, b the message, c the scene
 * (1 the timeline, 0 a chat).
 */
public class h {
    public String a;
    public l b;
    public int c;
}
