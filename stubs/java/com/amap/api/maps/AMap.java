/*
 * Camera updates are applied arithmetically to one CameraPosition, with no animation or tiles.
 * Markers, circles and polylines are plain lists, and every change to them leads only to
 * view.invalidate(). Markers and polylines report their edits back through the Host callbacks.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap stand-in: the map's state in memory (camera, markers, circles, listeners), drawn by its
 * MapView. The device position comes from Android's LocationManager; callbacks arrive on the
 * main thread, as the SDK delivers them.
 */
public class AMap implements Marker.Host, Polyline.Host {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Where a new map looks before anything moves it.
     */
    static final LatLng DEFAULT_TARGET = new LatLng(39.90923, 116.397428);

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(DEFAULT_TARGET, 10f);
    private int centerX = -1, centerY = -1;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationListener locationListener;
    private Location myLocation;
    private boolean movedToLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /**
     * Starts or stops reading the device position at the style's interval. The camera moves to
     * the first fix (and follows later ones) unless the style says not to.
     */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationListener != null) {
            manager.removeUpdates(locationListener);
            locationListener = null;
        }
        if (!enabled) {
            return;
        }
        locationListener = this::onLocation;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0, locationListener, Looper.getMainLooper());
            }
        }
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            Location first = last;
            handler.post(() -> onLocation(first));
        }
    }

    private void onLocation(Location location) {
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        boolean move = type == MyLocationStyle.LOCATION_TYPE_FOLLOW || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !movedToLocation);
        if (move) {
            movedToLocation = true;
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        view.invalidate();
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, view::invalidate);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public void clear() {
        clear(false);
    }

    /**
     * The device position is drawn apart from the markers, so it stays either way.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        polylines.clear();
        circles.clear();
        view.showInfoWindow(null, null);
        view.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    @Override
    public void onPolylineRemoved(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    List<Polyline> getPolylines() {
        return polylines;
    }

    /**
     * The markers now on the map.
     */
    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker, even off-screen ones, whereas the SDK lists only those
        // inside the visible area.
        return new ArrayList<>(markers);
    }

    List<Marker> getMarkers() {
        return markers;
    }

    List<Circle> getCircles() {
        return circles;
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        if (marker.isInfoWindowShown() && markers.contains(marker)) {
            for (Marker other : markers) {
                if (other != marker && other.isInfoWindowShown()) {
                    other.hideInfoWindow();
                }
            }
            // Only getInfoWindow is asked; the SDK falls back to getInfoContents when it returns
            // null, but this stub never calls that method.
            View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            view.showInfoWindow(marker, window);
        } else if (view.getInfoWindowMarker() == marker) {
            view.showInfoWindow(null, null);
        }
        view.invalidate();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        if (view.getInfoWindowMarker() == marker) {
            view.showInfoWindow(null, null);
        }
        view.invalidate();
    }

    void onInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    boolean onMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, centerX >= 0 ? centerX : view.getWidth() / 2,
                centerY >= 0 ? centerY : view.getHeight() / 2);
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
        view.invalidate();
    }

    /**
     * Moves at once; the camera listeners hear of it on the main thread afterwards.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera, view.getWidth(), view.getHeight());
        view.invalidate();
        CameraPosition moved = camera;
        handler.post(() -> cameraChanged(moved, true));
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike the SDK, which animates over time, this jumps at once and reports only a finished
        // change.
        moveCamera(update);
    }

    /**
     * A drag in progress moves the camera without finishing; the lift finishes it.
     */
    void dragCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.invalidate();
        cameraChanged(position, finished);
    }

    private void cameraChanged(CameraPosition position, boolean finished) {
        List<OnCameraChangeListener> listeners = new ArrayList<>(cameraListeners);
        if (cameraChangeListener != null) {
            listeners.add(0, cameraChangeListener);
        }
        for (OnCameraChangeListener listener : listeners) {
            if (finished) {
                listener.onCameraChangeFinish(position);
            } else {
                listener.onCameraChange(position);
            }
        }
    }

    void stopLocation() {
        if (locationListener != null) {
            ((LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
