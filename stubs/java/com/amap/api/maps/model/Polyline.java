package com.amap.api.maps.model;

import java.util.List;

/**
 * AMap stand-in: a line on the map.
 */
public final class Polyline {

    /**
     * What the owning map does when a line leaves.
     */
    public interface Host {
        void onPolylineRemoved(Polyline polyline);
    }

    private final Host host;
    private final PolylineOptions options;
    private boolean visible = true;

    public Polyline(Host host, PolylineOptions options) {
        this.host = host;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    /**
     * Only stores the flag and tells the host nothing; in AMap the line is hidden or shown on the
     * map at once.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        host.onPolylineRemoved(this);
    }
}
