/*
 * Connects the flight list RecyclerView to FlightListActivity.recyclerView and clears it again in
 * unbind. No click handlers are bound here, because row taps go through the adapter's listener.
 */
package com.beldario.passenger.ui.activity.select.flight;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class FlightListActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private FlightListActivity target;

  @UiThread
  public FlightListActivity_ViewBinding(FlightListActivity target) {
    // Without an explicit source view, the lookup covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightListActivity_ViewBinding(FlightListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if flight_list_rv is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.flight_list_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlightListActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
