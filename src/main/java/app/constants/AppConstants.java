package app.constants;

/**
 * 常量
 */
public class AppConstants {

    public static final int ZERO = 0;
    /**
     * Values below are in milliseconds. Several names share one value, so editing one leaves the
     * others unchanged. For example, HALF_HOUR_MS, THIRTY_MINUTES_MS and THIRTY_MINUTES_ALT_MS are
     * all 1800000.
     */
    public static final long ONE_SECOND_MS = 1000L;
    public static final long ONE_MINUTE_MS = 60000L;
    public static final long ONE_HOUR_MS = 3600000L;
    public static final long ONE_DAY_MS = 86400000L;
    public static final long HALF_DAY_MS = 43200000L;
    public static final long FIFTEEN_MINUTES_MS = 900000L;
    public static final long HALF_HOUR_MS = 1800000L;
    public static final long FOUR_MINUTES_MS = 240000L;
    public static final long FIVE_MINUTES_MS = 300000L;
    public static final long TEN_MINUTES_MS = 600000L;
    public static final long THIRTY_MINUTES_MS = 1800000L;
    public static final long TWO_HOURS_MS = 7200000L;
    public static final long THIRTY_MINUTES_ALT_MS = 1800000L;
    public static final long FIVE_MINUTES_ALT_MS = 300000L;
    public static final long TEN_SECONDS_MS = 10000L;
    public static final long FIVE_SECONDS_MS = 5000L;
    public static final long THREE_HUNDRED_MS = 300L;
    public static final long TEN_MINUTES_ALT_MS = 600000L;
    /**
     * This is a boxed Long rather than a long, so it can be passed where a Long object is
     * expected.
     */
    public static final Long ZERO_LONG = 0L;


    /**
     * 推送配置相关常量
     */
    public interface PushConfig {

        String PUSH_SDK_LIMIT_KEY = "pushSdkLimit100";
        String PUSH_SDK_ID = "57913";
    }

    /**
     * 错误码
     */
    public interface ErrorCodes {
        /**
         * The codes run from -1 down to -17, and each equals minus its suffix.
         */
        int ERROR_CODE_1 = -1;
        int ERROR_CODE_2 = -2;
        int ERROR_CODE_3 = -3;
        int ERROR_CODE_4 = -4;
        int ERROR_CODE_5 = -5;
        int ERROR_CODE_6 = -6;
        int ERROR_CODE_7 = -7;
        int ERROR_CODE_8 = -8;
        int ERROR_CODE_9 = -9;
        int ERROR_CODE_10 = -10;
        int ERROR_CODE_11 = -11;
        int ERROR_CODE_12 = -12;
        int ERROR_CODE_13 = -13;
        int ERROR_CODE_14 = -14;
        int ERROR_CODE_15 = -15;
        int ERROR_CODE_16 = -16;
        int ERROR_CODE_17 = -17;
    }

}
