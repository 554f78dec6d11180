/*
 * Binds ItineraryListFragment's list view from the base state layout on construction and clears it
 * in unbind, after which the parent binding cleans up its own views; unbind may run only once.
 */
package com.beldario.passenger.ui.fragment.itinerary;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateFragment_ViewBinding;

public class ItineraryListFragment_ViewBinding extends BaseStateFragment_ViewBinding {
  private ItineraryListFragment target;

  @UiThread
  public ItineraryListFragment_ViewBinding(ItineraryListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_state_list_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItineraryListFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
