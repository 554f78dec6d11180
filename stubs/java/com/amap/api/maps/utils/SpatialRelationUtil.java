package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.Geo;

import java.util.List;

/**
 * AMap stand-in: the point of a line nearest a given point.
 */
public final class SpatialRelationUtil {

    private SpatialRelationUtil() {
    }

    /**
     * The index and position of the line's vertex closest to the point.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        // Only vertices are compared here; AMap's finds the nearest point along the line's
        // segments, which may lie between vertices.
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            double d = Geo.distance(p.latitude, p.longitude, point.latitude, point.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best < 0 ? null : new Pair<>(best, points.get(best));
    }
}
