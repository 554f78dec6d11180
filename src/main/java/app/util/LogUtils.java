/*
 * Thin wrappers over android.util.Log that pass messages through String.valueOf, so a null message
 * prints as "null". isDebug reads the debuggable flag from the App singleton's ApplicationInfo.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.beldario.passenger.app.App;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "Passenger";

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        App app = App.getInstance();
        // False while App.getInstance() is still null.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
