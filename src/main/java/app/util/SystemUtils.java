/*
 * Answers from the running API level alone: true on API 21 and above, false below.
 */
package app.util;

import android.os.Build;

public class SystemUtils {

    /**
     * From Android 5 a WebView blocks http content in https pages unless allowed.
     */
    public static boolean shouldAllowMixedContent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
