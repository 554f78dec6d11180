/*
 * Asks the AMap search service for the driving distance from one origin to one destination and
 * reports it asynchronously. calculateDistance registers a listener on a new DistanceSearch,
 * builds a query with a one-element origin list, then starts the request. When the listener runs,
 * it formats the first result with MapUtils.formatDistance and formatDuration and passes both
 * strings to the callback. Failures are only logged, so the callback runs only after a successful
 * search with a non-null result list.
 */
package app.util;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算距离接口，以及回调
 */
public class DistanceHelper {

    private static final String TAG = "AMapDistanceUtils";

    public interface DistanceCallback {
        void onDistanceResult(String distance, String duration);
    }


    /**
     * 计算起点与终点的驾车距离
     * @param startPoint origon
     * @param endPoint destination
     * @param callback 回调
     */
    public static void calculateDistance(Context context, LatLonPoint startPoint, LatLonPoint endPoint,
                                         DistanceCallback callback) {
        // DistanceSearch's constructor declares AMapException. If it is thrown, the stack trace is
        // printed and neither the search nor the callback runs.
        try {
            //初始化DistanceSearch对象
            DistanceSearch mDistanceSearch = new DistanceSearch(context);
            ////设置数据回调监听器
            mDistanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                @Override
                public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        //算路成功
                        List<DistanceItem> results = distanceResult.getDistanceResults();
                        if (results == null) {
                            return;
                        }
                        // Only the first entry is read, matching the single origin added below.
                        // Distance and duration are cut to whole metres and seconds before
                        // formatting.
                        int distanceMetre = (int) results.get(0).getDistance();
                        int distanceSecond = (int) results.get(0).getDuration();
                        // The search still runs with a null callback; the result is then simply
                        // dropped.
                        if (callback != null) {
                            callback.onDistanceResult(MapUtils.formatDistance(distanceMetre), MapUtils.formatDuration(distanceSecond));
                        }
                    } else {
                        //算路失败
                        LogUtils.error(TAG, "------OnDistanceSearchListener------onDistanceSearched----" + errorCode);
                    }
                }
            });
            //初始化DistanceQuery对象
            DistanceSearch.DistanceQuery mDistanceQuery = new DistanceSearch.DistanceQuery();
            List<LatLonPoint> startPoints = new ArrayList<>();
            startPoints.add(startPoint);
            mDistanceQuery.setOrigins(startPoints);
            mDistanceQuery.setDestination(endPoint);
            //设置测量方式，支持直线和驾车
            mDistanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
            //异步调用驾车路径规划功能
            mDistanceSearch.calculateRouteDistanceAsyn(mDistanceQuery);

        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
}
