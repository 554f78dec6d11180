/*
 * Debounces taps app-wide with one static timestamp. A call less than 1000 ms after the previous
 * call counts as fast.
 */
package app.util;

/**
 * 防止重复点击
 *
 */
public class ClickFilter {

    private static final int CLICK_INTERVAL_MS = 1000;// 两次点击的最小间隔
    private static long lastClickTime;


    /**
     * isFastClick: 跟上次的点击时间相差，如果判定为快速点击，就不再继续处理
     *
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < CLICK_INTERVAL_MS;
        // The timestamp is updated even for rejected taps, so tapping every 500 ms keeps every tap
        // after the first rejected.
        lastClickTime = time;
        return isFast;
    }
}
