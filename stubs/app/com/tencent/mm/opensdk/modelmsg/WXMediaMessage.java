package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's message: its title, description, thumbnail's bytes and media
 * object.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /**
     * What a message carries: a web page, a text or an app's extra info.
     */
    public interface IMediaObject {
    }

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
