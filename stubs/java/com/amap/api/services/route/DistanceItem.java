package com.amap.api.services.route;

/**
 * AMap stand-in: the distance (metres) and time (seconds) from one origin.
 */
public class DistanceItem {

    private final float distance;
    private final float duration;

    public DistanceItem(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
