package com.umeng.message;

/**
 * Stand-in for Umeng push (see PushAgent): the outcome of registering the device.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
