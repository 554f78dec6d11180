package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap stand-in: distance from each origin to the destination, straight or by road (along
 * Geo.drivingDistance's two straight pieces, driven at Geo.DRIVING_SPEED).
 */
public class DistanceSearch {

    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult distanceResult, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private OnDistanceSearchListener listener;

    /**
     * Never throws in this stub and ignores the context; the AMap constructor throws AMapException
     * until privacy consent has been given.
     */
    public DistanceSearch(Context context) throws AMapException {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        if (query.destination == null || query.origins == null || query.origins.isEmpty()) {
            Geo.deliver(() -> listener.onDistanceSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        List<DistanceItem> items = new ArrayList<>();
        for (LatLonPoint origin : query.origins) {
            float distance = query.type == TYPE_DRIVING_DISTANCE
                    ? Geo.drivingDistance(origin, query.destination) : (float) Geo.distance(origin, query.destination);
            items.add(new DistanceItem(distance, Geo.drivingDuration(distance)));
        }
        DistanceResult result = new DistanceResult(items);
        Geo.deliver(() -> listener.onDistanceSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
