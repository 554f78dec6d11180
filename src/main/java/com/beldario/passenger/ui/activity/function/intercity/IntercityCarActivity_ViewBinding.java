/*
 * Binds IntercityCarActivity's three TextView fields and its onClick handler to views under a
 * given root. The constructor finds and casts each required view, remembers it, and attaches a
 * debouncing listener that calls target.onClick. unbind clears the fields and listeners, and
 * throws if run twice.
 */
package com.beldario.passenger.ui.activity.function.intercity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class IntercityCarActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private IntercityCarActivity target;

  private View timeView;

  private View startView;

  private View endView;

  @UiThread
  public IntercityCarActivity_ViewBinding(IntercityCarActivity target) {
    // The window's decor view serves as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    IntercityCarActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;

    // Removing the listeners stops the views from referring to the activity after unbinding.
    timeView.setOnClickListener(null);
    timeView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;

    super.unbind();
  }

  @UiThread
  public IntercityCarActivity_ViewBinding(final IntercityCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout. The message names the field and
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.intercity_car_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.intercity_car_tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    // This debouncing and ClickFilter in onClick both filter rapid taps before the switch on view
    // id runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intercity_car_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
    target.tvAddressStart = Utils.castView(view, R.id.intercity_car_tv_address_start, "field 'tvAddressStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intercity_car_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
    target.tvAddressEnd = Utils.castView(view, R.id.intercity_car_tv_address_end, "field 'tvAddressEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
