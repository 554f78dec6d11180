package com.amap.api.maps.model;

/**
 * AMap stand-in: a circle's centre, radius in metres and colours.
 */
public final class CircleOptions {

    LatLng center;
    double radius;
    int fillColor;
    int strokeColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * The width is ignored here, and strokeColor is stored but never drawn; AMap draws the
     * circle's outline with both.
     */
    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
