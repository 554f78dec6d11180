/*
 * Binds the itinerary list screen's RecyclerView after the superclass bindings and clears it on
 * unbind.
 */
package com.beldario.passenger.ui.activity.mine.itinerary;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineItineraryListActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private MineItineraryListActivity target;

  @UiThread
  public MineItineraryListActivity_ViewBinding(MineItineraryListActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineItineraryListActivity_ViewBinding(MineItineraryListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or if its view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_itinerary_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineItineraryListActivity target = this.target;
    // Only the first unbind works; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
