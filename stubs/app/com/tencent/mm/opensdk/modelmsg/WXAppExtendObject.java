package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's app message object: its extra info.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
