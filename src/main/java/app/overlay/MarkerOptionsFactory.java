/*
 * Builds AMap marker options with a title, position and icon. TYPE_START gets the start image, and
 * any other type value, not only TYPE_END, gets the end image.
 */
package app.overlay;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.beldario.passenger.R;

/**
 * 起点、终点Marker
 */
public class MarkerOptionsFactory {

    public static final int TYPE_START = 0;
    public static final int TYPE_END = 1;

    public static MarkerOptions create(Context context, String title, LatLng position, int type) {
        return new MarkerOptions()
                .title(title)
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(type == TYPE_START ? R.mipmap.amap_start : R.mipmap.amap_end));
    }
}
