package com.c.a.b.b;

/**
 * Stand-in for the WeChat SDK's text object: a is the text.
 */
public class p implements l.Media {
    public String a;
}
