package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap stand-in: a plain view that draws its AMap (a light ground, circles, lines, markers, the device
 * position and one info window) and pans it with a finger. The map counts as loaded once the
 * view has a size.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private Marker infoWindowMarker;
    private View infoWindow;
    private boolean loaded;
    private float lastX, lastY;
    private boolean dragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEF, 0xE3));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle methods are empty here, and onDestroy only stops location updates; AMap's
     * MapView needs onCreate before its map is set up, and the others drive its rendering and
     * saved state.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.stopLocation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            post(map::onLoaded);
        }
    }

    Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindowMarker = marker;
        infoWindow = window;
        if (window != null) {
            window.setOnClickListener(v -> map.onInfoWindowClick(marker));
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    private Point screenPosition(Marker marker) {
        if (marker.isPinnedToScreen()) {
            return new Point(marker.getPixelX(), marker.getPixelY());
        }
        LatLng position = marker.getPosition();
        return position == null ? null : map.getProjection().toScreenLocation(position);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindowMarker != null) {
            Point p = screenPosition(infoWindowMarker);
            if (p != null) {
                int x = p.x - infoWindow.getMeasuredWidth() / 2 + infoWindowMarker.getOptions().getInfoWindowOffsetX();
                int y = p.y - markerHeight(infoWindowMarker) - infoWindow.getMeasuredHeight() + infoWindowMarker.getOptions().getInfoWindowOffsetY();
                infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
            }
        }
    }

    private Bitmap icon(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        Bitmap bitmap = icons.get(descriptor.getResourceId());
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), descriptor.getResourceId());
            icons.put(descriptor.getResourceId(), bitmap);
        }
        return bitmap;
    }

    private int markerHeight(Marker marker) {
        Bitmap bitmap = icon(marker.getOptions().getIcon());
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a plain ground colour, circle fills, lines, markers and the device position are
        // drawn here; AMap's view renders map tiles and labels under them, and outlines circles.
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        float metresPerPixel = (float) (156543.03392 * Math.cos(Math.toRadians(map.getCameraPosition().target.latitude))
                / Math.pow(2, map.getCameraPosition().zoom));
        for (Circle circle : map.getCircles()) {
            Point c = projection.toScreenLocation(circle.getCenter());
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, (float) (circle.getRadius() / metresPerPixel), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : map.getPolylines()) {
            if (!polyline.isVisible()) {
                continue;
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            Point last = null;
            for (LatLng point : polyline.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                }
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        Location location = map.getMyLocation();
        if (location != null) {
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            paint.setColor(map.getMyLocationStyle().getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, Math.max(8, location.getAccuracy() / metresPerPixel), paint);
            drawIcon(canvas, icon(map.getMyLocationStyle().getMyLocationIcon()), p, 0.5f, 0.5f, 0);
        }
        for (Marker marker : drawOrder()) {
            Point p = screenPosition(marker);
            if (p != null && marker.isVisible()) {
                drawIcon(canvas, icon(marker.getOptions().getIcon()), p,
                        marker.getOptions().getAnchorU(), marker.getOptions().getAnchorV(), marker.getRotateAngle());
            }
        }
    }

    /**
     * The markers from bottom to top: by z-index, a later-added marker over an earlier one.
     */
    private List<Marker> drawOrder() {
        List<Marker> markers = new ArrayList<>(map.getMarkers());
        markers.sort((a, b) -> Float.compare(a.getOptions().getZIndex(), b.getOptions().getZIndex()));
        return markers;
    }

    private void drawIcon(Canvas canvas, Bitmap bitmap, Point p, float anchorU, float anchorV, float rotate) {
        if (bitmap == null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(p.x, p.y, 10, paint);
            return;
        }
        canvas.save();
        canvas.rotate(-rotate, p.x, p.y);
        canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * anchorU, p.y - bitmap.getHeight() * anchorV, null);
        canvas.restore();
    }

    /**
     * A finger moves the map under it; lifting it after a move finishes the camera change.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only one-finger panning and marker taps are handled here; AMap's map also zooms and
        // rotates by gestures.
        map.onTouch(event);
        if (infoWindow != null && super.dispatchTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                Projection projection = map.getProjection();
                Point center = projection.toScreenLocation(map.getCameraPosition().target);
                LatLng target = projection.fromScreenLocation(new Point(
                        (int) (center.x - (event.getX() - lastX)), (int) (center.y - (event.getY() - lastY))));
                lastX = event.getX();
                lastY = event.getY();
                dragged = true;
                map.dragCamera(new CameraPosition(target, map.getCameraPosition().zoom), false);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    map.dragCamera(map.getCameraPosition(), true);
                } else {
                    List<Marker> markers = drawOrder();
                    for (int i = markers.size() - 1; i >= 0; i--) {
                        Marker marker = markers.get(i);
                        Point p = screenPosition(marker);
                        if (p != null && Math.hypot(p.x - event.getX(), p.y - event.getY()) < 40 && map.onMarkerClick(marker)) {
                            break;
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
