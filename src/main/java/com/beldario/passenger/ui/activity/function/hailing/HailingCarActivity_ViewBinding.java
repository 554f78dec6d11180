/*
 * Binds HailingCarActivity's annotated fields and its click handler to views under a given root.
 * The constructor looks up each required view, casts it into the activity's field, and keeps the
 * three clickable views, giving each a debouncing listener that forwards to target.onClick. The
 * titles array is read from resources. unbind reverses all of this and may run at most once.
 */
package com.beldario.passenger.ui.activity.function.hailing;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class HailingCarActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private HailingCarActivity target;

  private View timeView;

  private View startView;

  private View endView;

  @UiThread
  public HailingCarActivity_ViewBinding(HailingCarActivity target) {
    // With no root given, the activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    HailingCarActivity target = this.target;
    // target serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.recyclerView = null;

    // Clearing the listeners drops their references to the activity, so the views no longer call
    // into it.
    timeView.setOnClickListener(null);
    timeView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;

    super.unbind();
  }

  @UiThread
  public HailingCarActivity_ViewBinding(final HailingCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.hailing_car_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.hailing_car_tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    // All three clickable views share target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hailing_car_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
    target.tvAddressStart = Utils.castView(view, R.id.hailing_car_tv_address_start, "field 'tvAddressStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hailing_car_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
    target.tvAddressEnd = Utils.castView(view, R.id.hailing_car_tv_address_end, "field 'tvAddressEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hailing_car_rv, "field 'recyclerView'", RecyclerView.class);

    Resources res = source.getContext().getResources();
    // The string array is loaded through the source view's context resources.
    target.titles = res.getStringArray(R.array.hailing_car_titles);
  }
}
