/*
 * Draws a DrivePath on an AMap as one polyline through the start point, every step's points and
 * the end point, plus up to two markers. The visibility and tracking flags are read only by
 * addToMap, so set them before calling it. addToMap first clears what this overlay drew before,
 * and removeFromMap takes it all off. zoomToSpan builds the same point list again to fit the
 * camera around it.
 */
package app.overlay;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.beldario.passenger.R;

import java.util.ArrayList;
import java.util.List;

import app.util.MapUtils;

/**
 * 驾车路线: draws a driving path as a line with its start and end markers. While tracking the
 * driver, the start of the line is the driver's car.
 */
public class RoutePathOverlay {

    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    /**
     * Markers added by addToMap; kept here so removeFromMap can take them off and empty the list.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Null while nothing is drawn.
     */
    private Polyline polyline;
    private boolean startMarkerVisible = true;
    private boolean endMarkerVisible = true;
    /**
     * When true, the line is dark gray and the start marker is a car icon centered on the point
     * instead of the start pin.
     */
    private boolean trackingDriver;

    public RoutePathOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                            List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
    }

    public void setNodeIconVisible(boolean visible) {
    }

    public void setThroughPointIconVisible(boolean visible) {
    }

    public void setColorfulLine(boolean colorful) {
    }

    public void setStartMarkerVisible(boolean visible) {
        this.startMarkerVisible = visible;
    }

    public void setEndMarkerVisible(boolean visible) {
        this.endMarkerVisible = visible;
    }

    public void setTrackingDriver(boolean trackingDriver) {
        this.trackingDriver = trackingDriver;
    }

    /**
     * Built again from drivePath on each call; start and end are added around the step polylines
     * so the line begins exactly at start and ends exactly at end.
     */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        points.add(MapUtils.toLatLng(start));
        for (DriveStep step : drivePath.getSteps()) {
            points.addAll(MapUtils.toLatLngList(step.getPolyline()));
        }
        points.add(MapUtils.toLatLng(end));
        return points;
    }

    public void addToMap() {
        // Removing first makes a repeated call replace the drawing instead of stacking a second
        // line and extra markers.
        removeFromMap();
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points())
                .color(ContextCompat.getColor(context, trackingDriver ? R.color.gray_dark : R.color.orange_middle))
                .width(12));
        if (startMarkerVisible) {
            // An anchor of (0.5, 1) puts the pin's bottom edge on the point; (0.5, 0.5) centers
            // the car icon on it.
            markers.add(aMap.addMarker(new MarkerOptions().position(MapUtils.toLatLng(start)).anchor(0.5f, trackingDriver ? 0.5f : 1f)
                    .icon(BitmapDescriptorFactory.fromResource(trackingDriver ? R.mipmap.car3 : R.mipmap.amap_start))));
        }
        if (endMarkerVisible) {
            // Sets no anchor.
            markers.add(aMap.addMarker(new MarkerOptions().position(MapUtils.toLatLng(end))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end))));
        }
    }

    public void removeFromMap() {
        // Can be called when nothing is drawn: a null polyline and an empty list are skipped.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so the whole route shows.
     */
    public void zoomToSpan() {
        // Includes every route point, so the bounds cover the whole line and both ends;
        // map_padding keeps them away from the screen edge.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points()) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                context.getResources().getDimensionPixelSize(R.dimen.map_padding)));
    }

    /**
     * Only shows items; nothing in this class hides them, and before addToMap there is nothing to
     * show.
     */
    public void setVisible() {
        if (polyline != null) {
            polyline.setVisible(true);
        }
        for (Marker marker : markers) {
            marker.setVisible(true);
        }
    }
}
