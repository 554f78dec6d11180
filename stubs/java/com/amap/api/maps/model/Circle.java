package com.amap.api.maps.model;

/**
 * AMap stand-in: a circle on the map.
 */
public final class Circle {

    private final Runnable onChange;
    private LatLng center;
    private double radius;
    private final int fillColor;

    /**
     * Built directly with a change callback in this stub; in AMap a circle comes from
     * AMap.addCircle.
     */
    public Circle(CircleOptions options, Runnable onChange) {
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.onChange = onChange;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        onChange.run();
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
        onChange.run();
    }

    public int getFillColor() {
        return fillColor;
    }
}
