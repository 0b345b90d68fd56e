package com.c.a.b.b;

/**
 * Stand-in for the WeChat SDK's web page object: a is the page URL.
 */
public class o implements l.Media {
    public String a;
}
