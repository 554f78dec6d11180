package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * AMap stand-in: one straight piece of a driving route.
 */
public class DriveStep {

    private final String instruction;
    private final String action;
    private final float distance;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, String action, float distance, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.action = action;
        this.distance = distance;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAction() {
        return action;
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
