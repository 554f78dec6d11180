package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK: its served build can't be loaded on the JVM here, and the push
 * service behind it can't be had. It records that the SDK was started.
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    private UMConfigure() {
    }

    /**
     * All arguments are ignored here, unlike Umeng's init.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
