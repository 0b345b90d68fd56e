package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat SDK's API (the real SDK hands what it is sent to the WeChat app, a host
 * program that is not here): it keeps what it is sent, in order, so that a run can read it, and
 * answers true.
 */
public class IWXAPI {
    public final List<Object> sent = new ArrayList<Object>();

    /**
     * Sends a message request.
     */
    public boolean sendReq(SendMessageToWX.Req request) {
        sent.add(request);
        // This is always true here, whereas the SDK can answer false.
        return true;
    }

    /**
     * Sends the response to a request that WeChat made.
     */
    public boolean sendResp(GetMessageFromWX.Resp response) {
        sent.add(response);
        return true;
    }
}
