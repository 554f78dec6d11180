package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AMap stand-in helper (not an SDK class): the place list the search services answer from
 * (amap/places.json), distances, and the roads between points. A road runs north or south first,
 * then east or west, so a route is one corner long; it is driven at DRIVING_SPEED. Results are
 * delivered on the main thread, as the SDK delivers them.
 */
public final class Geo {

    /**
     * Average driving speed in town, metres per second (30 km/h).
     */
    public static final double DRIVING_SPEED = 30 / 3.6;

    private static final double EARTH_RADIUS = 6371000;

    /**
     * One place of the list.
     */
    public static final class Place {
        public String id;
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public String township;
        public double lat;
        public double lng;

        public String region() {
            return province + (province.equals(city) ? "" : city) + district + township;
        }
    }

    private static List<Place> places;

    private Geo() {
    }

    public static synchronized List<Place> places() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(Geo.class.getResourceAsStream("/amap/places.json"), StandardCharsets.UTF_8)) {
                places = Collections.unmodifiableList(new Gson().<List<Place>>fromJson(reader, new TypeToken<List<Place>>() {
                }.getType()));
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json is missing from the class path", e);
            }
        }
        return places;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /**
     * The road's corner between two points.
     */
    public static LatLonPoint corner(LatLonPoint from, LatLonPoint to) {
        return new LatLonPoint(to.getLatitude(), from.getLongitude());
    }

    public static float drivingDistance(LatLonPoint from, LatLonPoint to) {
        LatLonPoint corner = corner(from, to);
        return (float) (distance(from, corner) + distance(corner, to));
    }

    public static float drivingDuration(float drivingDistance) {
        return (float) (drivingDistance / DRIVING_SPEED);
    }

    /**
     * Points every 100 m or so along the straight piece of road from one point to another.
     */
    public static List<LatLonPoint> line(LatLonPoint from, LatLonPoint to) {
        int steps = Math.max(1, (int) (distance(from, to) / 100));
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            points.add(new LatLonPoint(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * t,
                    from.getLongitude() + (to.getLongitude() - from.getLongitude()) * t));
        }
        return points;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : places()) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    public static String withoutCitySuffix(String city) {
        return city != null && city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
