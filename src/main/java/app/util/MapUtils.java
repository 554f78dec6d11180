/*
 * Converts between AMap's map-package LatLng and its search-package LatLonPoint, and picks a
 * turn-arrow drawable for a navigation action text. It also turns raw metres, seconds and cents
 * into display strings. DistanceHelper passes its route results through formatDistance and
 * formatDuration. Distance units come from NavigationLabels.
 */
package app.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.beldario.passenger.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图相关的转换与格式化
 */
public class MapUtils {

    // convert
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        // Points keep their order; an empty input gives an empty list.
        for (LatLonPoint latLonPoint : latLonPoints) {
            latLngList.add(toLatLng(latLonPoint));
        }
        return latLngList;
    }

    // convert
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    // convert
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static int getDirectionIcon(String action) {
        // Null or empty text gets the straight-ahead arrow, the same as "直行" and any action not
        // listed below.
        if (action == null || action.equals("")) {
            return R.mipmap.dir3;
        }
        if ("左转".equals(action)) {
            return R.mipmap.dir2;
        } else if ("右转".equals(action)) {
            return R.mipmap.dir1;
        } else if ("向左前方行驶".equals(action) || "靠左".equals(action)) {
            return R.mipmap.dir6;
        } else if ("向右前方行驶".equals(action) || "靠右".equals(action)) {
            return R.mipmap.dir5;
        } else if ("向左后方行驶".equals(action) || "左转调头".equals(action)) {
            //左后方行驶
            //左转掉头
            return R.mipmap.dir7;
        } else if ("向右后方行驶".equals(action)) {
            //右后方行驶
            return R.mipmap.dir8;
        } else if ("直行".equals(action)) {
            return R.mipmap.dir3;
        } else if ("减速行驶".equals(action)) {
            return R.mipmap.dir4;
        } else {
            return R.mipmap.dir3;
        }
    }

    public static String formatDistance(int distance) {
        if (distance > 10000) {
            // Integer division drops the fraction above 10000 m: 15678 gives "15公里".
            return (distance / 1000) + NavigationLabels.UNIT_KILOMETER;
        } else if (distance > 1000) {
            // From 1001 to 10000 m, one decimal is kept: 2345 gives "2.3公里". Exactly 1000 falls to
            // the next branch and shows "1000米".
            return new DecimalFormat("##0.0").format(distance / 1000f) + NavigationLabels.UNIT_KILOMETER;
        } else if (distance > 100) {
            // From 101 to 1000 m, the value is rounded down to a multiple of 50: 237 gives "200米".
            return distance / 50 * 50 + NavigationLabels.UNIT_METER;
        } else {
            int i = distance / 10 * 10;
            // At 100 m or less, the value is rounded down to tens with a floor of 10: 7 gives
            // "10米".
            if (i == 0) i = 10;
            return i + NavigationLabels.UNIT_METER;
        }
    }

    /**
     * 分转元
     *
     * @param cent
     * @return
     */
    public static String centToYuan(int cent) {
        // Dividing by 100 always terminates, and the result keeps only the scale it needs: 150
        // gives "1.5", 100 gives "1", and 1 gives "0.01".
        return BigDecimal.valueOf(cent).divide(new BigDecimal(100)).toString();
    }

    /**
     * 元保留两位小数点
     *
     * @param money
     * @return
     */
    public static String formatMoney(float money) {
        // Always two decimals: 3.5 gives "3.50".
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * @descript 格式化时间，返回字符串
     */
    public static String formatDuration(int duration) {
        // Exactly 3600 seconds takes the minute branch and gives "60分钟". 3725 gives "1小时2分钟".
        // Leftover seconds are dropped once the value reaches a minute, so 125 gives "2分钟".
        if (duration > 3600) {
            return duration / 3600 + "小时" + duration % 3600 / 60 + "分钟";
        } else if (duration >= 60) {
            return duration / 60 + "分钟";
        } else {
            return duration + "秒";
        }
    }


    public static String formatDurationWithDays(int duration) {
        // 90061 seconds is 86400 + 3600 + 61, giving "1天1时1分". Exactly 86400 takes the hour branch
        // and gives "24时0分".
        if (duration > 24 * 3600) {
            return duration / (24 * 3600) + "天" + (duration % (24 * 3600)) / 3600 + "时" + duration % 3600 / 60 + "分";
        } else if (duration > 3600) {
            return duration / 3600 + "时" + duration % 3600 / 60 + "分";
        } else if (duration >= 60) {
            return duration / 60 + "分";
        } else {
            return duration + "秒";
        }
    }
}
