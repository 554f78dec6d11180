package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * AMap stand-in: a marker on the map. It is placed at a coordinate, or pinned to a screen pixel
 * (setPositionByPixels), and the map owning it redraws when it changes.
 */
public final class Marker {

    /**
     * What the owning map does when a marker changes or leaves.
     */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;
    private int pixelX = -1, pixelY = -1;
    private float rotateAngle;
    private boolean infoWindowShown;
    private boolean visible = true;
    private Animation animation;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        pixelX = pixelY = -1;
        host.onMarkerChanged(this);
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
        host.onMarkerChanged(this);
    }

    public boolean isPinnedToScreen() {
        return pixelX >= 0 && pixelY >= 0;
    }

    public int getPixelX() {
        return pixelX;
    }

    public int getPixelY() {
        return pixelY;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
        host.onMarkerChanged(this);
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        host.onMarkerChanged(this);
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.onMarkerChanged(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        // Only reports whether an animation is set and plays nothing; AMap's Marker runs the
        // animation.
        return animation != null;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.onMarkerChanged(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.onMarkerChanged(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        host.onMarkerRemoved(this);
    }
}
