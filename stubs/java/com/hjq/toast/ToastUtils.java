package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for the ToastUtils library (not served here): the members the app calls, handing on to
 * android.widget.Toast.
 */
public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    public static void show(CharSequence text) {
        // Runs on the caller's thread, whereas ToastUtils posts the toast to the main thread.
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
