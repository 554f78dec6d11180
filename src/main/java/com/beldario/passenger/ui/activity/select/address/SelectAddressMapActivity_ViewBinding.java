/*
 * Binds the address picker's text views and map view to its fields and routes five clickable views
 * to its onClick switch. The constructor looks up each view and fails if one is missing; it keeps
 * every clickable view so unbind can detach its listener. unbind clears those fields and views and
 * may run only once.
 */
package com.beldario.passenger.ui.activity.select.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class SelectAddressMapActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Set to null by unbind; a second call finds it null and throws.
   */
  private SelectAddressMapActivity boundTarget;

  private View cityView;

  private View cancelView;

  private View locationView;

  private View confirmView;

  private View searchView;

  @UiThread
  public SelectAddressMapActivity_ViewBinding(SelectAddressMapActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SelectAddressMapActivity target = boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.tvCity = null;
    target.tvAddress = null;
    target.mapView = null;

    cityView.setOnClickListener(null);
    cityView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }

  @UiThread
  public SelectAddressMapActivity_ViewBinding(final SelectAddressMapActivity target, View source) {
    super(target, source);

    boundTarget = target;

    View view;
    // The city label is bound both as the tvCity field and as a click source.
    view = Utils.findRequiredView(source, R.id.select_address_map_tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.select_address_map_tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.select_address_map_tv, "field 'tvAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.select_address_map, "field 'mapView'", MapView.class);
    // The cancel, locate, confirm and search views are only click sources, with no field on the
    // activity, so they are held here for unbind.
    view = Utils.findRequiredView(source, R.id.select_address_map_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_map_iv_location, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_map_btn, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_map_et_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
