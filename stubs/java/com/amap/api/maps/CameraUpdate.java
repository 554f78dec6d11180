package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * AMap stand-in: a change of camera, worked out against the map it is applied to.
 */
public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
