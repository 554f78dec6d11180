package com.amap.api.maps.model;

/**
 * AMap stand-in: where the map looks and how near.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
