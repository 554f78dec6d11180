package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK (see WXAPIFactory): WeChat's answer; errCode 0 is done, -2 cancelled.
 */
public abstract class BaseResp {

    /**
     * The SDK's ErrCode also defines other codes, such as ERR_COMM.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
