package com.c.a.b.b;

/**
 * Stand-in for the WeChat SDK's message: b the title, c the description, d the thumbnail's bytes,
 * e the media object.
 */
public class l {
    public String b;
    public String c;
    public byte[] d;
    public Media e;

    /**
     * What a message carries: a web page (o), a text (p) or an app's extra info (k).
     */
    public interface Media {
    }

    public l() {
    }

    public l(p text) {
        this.e = text;
    }
}
