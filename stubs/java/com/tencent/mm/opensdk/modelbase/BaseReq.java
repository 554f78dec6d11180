package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK (see WXAPIFactory): a request to WeChat.
 */
public abstract class BaseReq {

    public abstract int getType();
}
