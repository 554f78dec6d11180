package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * AMap stand-in: Web Mercator between coordinates and the map view's pixels. The camera target
 * sits at the map's centre point.
 */
public final class Projection {

    private static final double TILE = 256;

    private final LatLng target;
    private final float zoom;
    private final int centerX, centerY;

    Projection(LatLng target, float zoom, int centerX, int centerY) {
        this.target = target;
        this.zoom = zoom;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * TILE * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    /**
     * Ignores map rotation and tilt, which the AMap projection takes into account; the camera in
     * this stub has only a target and a zoom.
     */
    public Point toScreenLocation(LatLng point) {
        double x = worldX(point.longitude, zoom) - worldX(target.longitude, zoom) + centerX;
        double y = worldY(point.latitude, zoom) - worldY(target.latitude, zoom) + centerY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = TILE * Math.pow(2, zoom);
        double wx = worldX(target.longitude, zoom) + point.x - centerX;
        double wy = worldY(target.latitude, zoom) + point.y - centerY;
        double longitude = wx / scale * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
