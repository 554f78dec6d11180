package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's message handler: the app overrides what to do with a message that the
 * push service hands the device.
 */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
