package com.amap.api.maps;

/**
 * AMap stand-in: the map's controls and gestures, which the stand-in map does not draw.
 */
public final class UiSettings {

    /**
     * All of these setters are empty here; AMap's show or hide these controls, turn these gestures
     * on or off, or move the logo.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
