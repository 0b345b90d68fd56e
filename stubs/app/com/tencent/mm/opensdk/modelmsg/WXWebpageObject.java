package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's web page object: the page's URL.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
