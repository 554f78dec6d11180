/*
 * Holds app-wide fixed values and turns numeric codes into display text or drawable resource ids.
 * Durations are millisecond longs and colors are ARGB ints. The empty source-retention annotations
 * only mark which int values a parameter is meant to take. getDriverDispatchStatusText handles the
 * in-trip codes itself and hands any other code to getOrderStatusText, while getWaitingStatusText
 * has no fallback. Every text lookup returns a string and never null; an unknown code gets an
 * empty string or a default label.
 */
package app.constants;

import com.beldario.passenger.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量
 */
public class AppConstants {

    public static final int ZERO = 0;
    /**
     * Each duration is a long in milliseconds. ONE_MINUTE_MS is 60 × 1000 = 60000, and ONE_DAY_MS
     * is 24 × 3600000 = 86400000.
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
    /**
     * THIRTY_MINUTES_MS, HALF_HOUR_MS and THIRTY_MINUTES_ALT_MS all hold 1800000, so they give the
     * same interval. The FIVE_MINUTES and TEN_MINUTES pairs also match each other.
     */
    public static final long THIRTY_MINUTES_MS = 1800000L;
    public static final long TWO_HOURS_MS = 7200000L;
    public static final long THIRTY_MINUTES_ALT_MS = 1800000L;
    public static final long FIVE_MINUTES_ALT_MS = 300000L;
    public static final long TEN_SECONDS_MS = 10000L;
    public static final long FIVE_SECONDS_MS = 5000L;
    public static final long THREE_HUNDRED_MS = 300L;
    public static final long TEN_MINUTES_ALT_MS = 600000L;
    /**
     * Boxed Long, for places that need an object rather than a primitive long.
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
         * Each value is the negative of the name's suffix, running from -1 to -17.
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

    /**
     * 页面状态: 0 内容, 1 错误, 2 空
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderTypeDef {
    }

    /**
     * 协议: 1 隐私政策, 2 用户服务协议, 3 充值协议, 4 开票说明, 5 企业用车服务协议
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgreementTypeDef {
    }

    /**
     * 用车类型: 10 实时, 20 预约
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventTypeDef {
    }

    /**
     * 计价方式: 0 实时计价, 1 一口价
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriceModeDef {
    }

    /**
     * 选择地址: "start", "end", "start_elderly", "end_elderly", "end_hailing"
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceLevelDef {
    }

    public static String getAgreementTitle(@AgreementTypeDef int type) {
        // Any type outside 1 to 5 falls to the default branch and returns an empty string rather
        // than null.
        switch (type) {
            case 1:
                return "隐私政策";
            case 2:
                return "用户服务协议";
            case 3:
                return "充值协议";
            case 4:
                return "开票说明";
            case 5:
                return "企业用车服务协议";
            default:
                return "";
        }
    }

    /**
     * A message about the network gets the no-network picture, any other the error picture.
     */
    public static int getErrorImage(String msg) {
        // A null message skips contains() and gets the error picture. The match is a substring
        // test, so "网络" anywhere in the text selects the network picture.
        if (msg != null && msg.contains("网络")) {
            return R.mipmap.icon_state_network;
        }
        return R.mipmap.icon_state_error;
    }

    /**
     * 地图定位精度圈颜色
     */
    public static final int COLOR_PRIMARY = 0xFFF5A623;
    /**
     * The 0x33 alpha is 51/255, about 20% opacity, over the same RGB as the opaque constant above.
     */
    public static final int COLOR_PRIMARY_TRANSLUCENT = 0x33F5A623;
    public static final int COLOR_GREEN = 0xFF4CAF50;
    public static final int COLOR_GREEN_TRANSLUCENT = 0x334CAF50;

    /**
     * 车型: 1 畅享型, 2 舒适型, 3 商务型, 4 豪华型
     */
    public static String getCarTypeName(int carType) {
        // Codes outside 1 to 4 give an empty string.
        switch (carType) {
            case 1:
                return "畅享型";
            case 2:
                return "舒适型";
            case 3:
                return "商务型";
            case 4:
                return "豪华型";
            default:
                return "";
        }
    }

    public static int getCarTypeIcon(int carType) {
        // Unlike getCarTypeName, unknown codes still get an image: 1 and every unlisted value fall
        // to the default enjoy icon.
        switch (carType) {
            case 2:
                return R.mipmap.cartype_comfortable;
            case 3:
                return R.mipmap.cartype_business6;
            case 4:
                return R.mipmap.cartyoe_luxury;
            default:
                return R.mipmap.cartype_enjoy;
        }
    }

    /**
     * 计价方式: 0 实时计价, 1 一口价
     */
    public static String getPriceModeText(int priceMode) {
        // Any value other than 1, unknown ones included, reads as real-time pricing.
        return priceMode == 1 ? "一口价" : "实时计价";
    }

    public static String getOrderTypeText(@EventTypeDef int orderType) {
        // Only 20 gives the reservation label; 10 and every other value give the real-time label.
        return orderType == 20 ? "预约用车" : "实时用车";
    }

    /**
     * 订单状态: 202 等待接单; 402 司机赶来, 403 司机已到达, 404 已上车, 405 行程中, 406 即将到达;
     * 501 待支付, 502 已支付; 601 乘客取消, 602 司机取消, 604 系统取消, 605 超时取消, 701 已关闭
     */
    public static String getOrderStatusText(int status) {
        // The four cancel codes 601, 602, 604 and 605 share one label. Unlisted codes such as 603
        // return an empty string.
        switch (status) {
            case 202:
                return "等待接单";
            case 402:
                return "司机赶来中";
            case 403:
                return "司机已到达";
            case 404:
                return "乘客已上车";
            case 405:
                return "行程中";
            case 406:
                return "即将到达";
            case 501:
                return "待支付";
            case 502:
                return "已完成";
            case 601:
            case 602:
            case 604:
            case 605:
                return "已取消";
            case 701:
                return "已关闭";
            default:
                return "";
        }
    }

    /**
     * 行程页标题
     */
    public static String getDriverDispatchStatusText(int status) {
        switch (status) {
            case 202:
                return "正在为您呼叫司机";
            case 402:
                return "司机正在赶来";
            case 403:
                return "司机已到达上车点";
            case 404:
                return "乘客已上车";
            case 405:
                return "行程中";
            case 406:
                return "即将到达目的地";
            case 501:
                return "行程已结束";
            case 502:
                return "订单已完成";
            default:
                // The fallback lets the trip-page title show cancelled and closed states. For
                // example, 605 becomes "已取消" and 701 becomes "已关闭".
                return getOrderStatusText(status);
        }
    }

    /**
     * 行程页提示
     */
    public static String getWaitingStatusText(int status) {
        // 404 and 405 share the seat-belt prompt. Cancel and close codes get an empty string here,
        // because this method has no fallback.
        switch (status) {
            case 202:
                return "请耐心等待司机接单";
            case 402:
                return "请提前到达上车点";
            case 403:
                return "司机已在等候，请尽快上车";
            case 404:
            case 405:
                return "请系好安全带";
            case 406:
                return "请携带好随身物品";
            case 501:
                return "请支付车费";
            case 502:
                return "感谢您的乘坐";
            default:
                return "";
        }
    }

    /**
     * 发票状态: 1 开票中, 2 已开票
     */
    public static String getInvoiceStatusText(int status) {
        // Only 2 means issued; 1, 0 and any other value read as in progress.
        return status == 2 ? "已开票" : "开票中";
    }

}
