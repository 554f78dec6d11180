/*
 * AMap info-window adapter. getInfoWindow builds a new padded, centered TextView of the marker's
 * title on each call, and getInfoContents returns null, so that view makes up the whole window.
 */
package app.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.beldario.passenger.R;

/**
 * The bubble above an address marker: its title, with an arrow when tapping it leads on.
 */
public class AddressInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private final Context context;
    private final boolean clickable;

    public AddressInfoWindowAdapter(Context context, boolean clickable) {
        this.context = context;
        this.clickable = clickable;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView view = new TextView(context);
        // Horizontal padding is twice the vertical: with margin_small at 8 px, that is 16 px left
        // and right and 8 px top and bottom.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.shape_solid_white_min);
        view.setTextColor(ContextCompat.getColor(context, R.color.black));
        // The title is read from the marker's options, and " >" is appended only when the adapter
        // was built clickable.
        view.setText(clickable ? marker.getOptions().getTitle() + " >" : marker.getOptions().getTitle());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
