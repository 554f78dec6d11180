/*
 * Converts dp to pixels, rounding to the nearest: 10 dp at density 2.75 gives 27.5, which becomes
 * 28.
 */
package app.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
