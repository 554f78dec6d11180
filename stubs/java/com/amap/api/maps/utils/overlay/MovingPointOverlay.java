package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.Geo;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap stand-in: moves a marker along points at an even speed over a total time, a step every
 * tenth of a second on the main thread, reporting the distance left.
 */
public class MovingPointOverlay {

    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP_MS = 100;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private long totalMs = 10000;
    private MoveListener moveListener;
    private long startTime;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    /**
     * The time for the whole line, in seconds.
     */
    public void setTotalDuration(int seconds) {
        this.totalMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.moveListener = listener;
    }

    public void startSmoothMove() {
        handler.removeCallbacksAndMessages(null);
        if (points.size() < 2) {
            return;
        }
        startTime = System.currentTimeMillis();
        handler.post(this::step);
    }

    public void stopMove() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopMove();
        marker.remove();
    }

    private double length(List<LatLng> line) {
        double length = 0;
        for (int i = 1; i < line.size(); i++) {
            length += Geo.distance(line.get(i - 1).latitude, line.get(i - 1).longitude, line.get(i).latitude, line.get(i).longitude);
        }
        return length;
    }

    private void step() {
        double total = length(points);
        double fraction = Math.min(1, (System.currentTimeMillis() - startTime) / (double) Math.max(1, totalMs));
        double travelled = total * fraction;
        LatLng position = points.get(points.size() - 1);
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            double segment = Geo.distance(a.latitude, a.longitude, b.latitude, b.longitude);
            if (travelled <= segment) {
                double t = segment == 0 ? 1 : travelled / segment;
                position = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
                break;
            }
            travelled -= segment;
        }
        marker.setPosition(position);
        if (moveListener != null) {
            moveListener.move(total * (1 - fraction));
        }
        if (fraction < 1) {
            handler.postDelayed(this::step, STEP_MS);
        }
    }
}
