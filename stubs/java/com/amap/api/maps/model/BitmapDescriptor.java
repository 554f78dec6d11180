package com.amap.api.maps.model;

/**
 * AMap stand-in: a marker's picture, kept as the drawable resource it comes from.
 */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
