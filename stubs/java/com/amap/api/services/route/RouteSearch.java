package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AMap stand-in: a driving route runs north or south from the start, turns once and runs east or
 * west to the end (see Geo), driven at Geo.DRIVING_SPEED.
 */
public class RouteSearch {

    public static final int DRIVING_SINGLE_DEFAULT = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * Mode, pass-by points, avoid areas and avoid road are all ignored, so every query gets
         * the same single two-step path, while AMap plans its routes with them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            Geo.deliver(() -> listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        DriveRouteResult result = drive(fromAndTo.getFrom(), fromAndTo.getTo());
        Geo.deliver(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    static DriveRouteResult drive(LatLonPoint from, LatLonPoint to) {
        LatLonPoint corner = Geo.corner(from, to);
        float first = (float) Geo.distance(from, corner);
        float second = (float) Geo.distance(corner, to);
        List<DriveStep> steps = new ArrayList<>(Arrays.asList(
                new DriveStep(Geo.line(from, corner)), new DriveStep(Geo.line(corner, to))));
        float distance = first + second;
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(distance, (long) Geo.drivingDuration(distance), steps));
        return new DriveRouteResult(from, to, paths);
    }
}
