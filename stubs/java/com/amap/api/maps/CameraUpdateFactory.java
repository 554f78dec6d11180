package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * AMap stand-in: camera changes.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, current.zoom));
    }

    /**
     * Centres the box and takes the nearest zoom that shows all of it inside the padding.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double dx = Math.abs(Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0));
            double dy = Math.abs(Projection.worldY(bounds.northeast.latitude, 0) - Projection.worldY(bounds.southwest.latitude, 0));
            double room = Math.max(1, Math.min(width, height) - 2 * padding);
            double span = Math.max(dx, dy);
            float zoom = span <= 0 ? 18f : (float) Math.min(18, Math.floor(Math.log(room / span) / Math.log(2)));
            return new CameraPosition(center, Math.max(3, zoom));
        });
    }
}
