package com.umeng.message;

/**
 * Stand-in for Umeng push (see PushAgent): alias callbacks.
 */
public final class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private UTrack() {
    }
}
