package com.c.a.b.b;

/**
 * Stand-in for the WeChat SDK's app message object: a is its extra info.
 */
public class k implements l.Media {
    public String a;
}
