/*
 * Binds CharterCarActivity to its layout: the constructor finds each required view by id, casts
 * it, and stores it in the activity's public fields. Five views get debouncing click listeners
 * that forward to CharterCarActivity.onClick, and the three string arrays are loaded from the
 * view's resources. unbind undoes this by clearing the fields and removing the listeners, and a
 * second call throws.
 */
package com.beldario.passenger.ui.activity.function.charter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class CharterCarActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Stays non-null until unbind, which uses it to detect bindings that are already cleared.
   */
  private CharterCarActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View timeView;
  private View typeView;
  private View addressStartView;
  private View addressEndView;
  private View confirmButton;

  @UiThread
  public CharterCarActivity_ViewBinding(final CharterCarActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharterCarActivity_ViewBinding(final CharterCarActivity target, View source) {
    // The base class binds first, before this class sets its own fields and listeners.
    super(target, source);
    this.target = target;

    View time;
    // findRequiredView throws when the id is missing, and the text names the field and method for
    // that error message.
    time = Utils.findRequiredView(source, R.id.charter_car_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(time, R.id.charter_car_tv_time, "field 'tvTime'", TextView.class);
    timeView = time;
    time.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.onClick(p0);
      }
    });

    View type;
    type = Utils.findRequiredView(source, R.id.charter_car_tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(type, R.id.charter_car_tv_type, "field 'tvType'", TextView.class);
    typeView = type;
    type.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.onClick(p0);
      }
    });

    View addressStart;
    addressStart = Utils.findRequiredView(source, R.id.charter_car_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
    target.tvAddressStart = Utils.castView(addressStart, R.id.charter_car_tv_address_start, "field 'tvAddressStart'", TextView.class);
    addressStartView = addressStart;
    addressStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.onClick(p0);
      }
    });

    View addressEnd;
    addressEnd = Utils.findRequiredView(source, R.id.charter_car_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
    target.tvAddressEnd = Utils.castView(addressEnd, R.id.charter_car_tv_address_end, "field 'tvAddressEnd'", TextView.class);
    addressEndView = addressEnd;
    addressEnd.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.onClick(p0);
      }
    });

    // The price label and both lists take no clicks, so they are found and cast in one step and
    // not kept for unbinding.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.charter_car_tv_price, "field 'tvPrice'", TextView.class);

    target.rvCartype = Utils.findRequiredViewAsType(source, R.id.charter_car_rv_cartype, "field 'rvCartype'", RecyclerView.class);

    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.charter_car_rv_condition, "field 'rvCondition'", RecyclerView.class);

    View confirm;
    // The confirm button is bound only for clicks, so the activity gets no field for it.
    confirm = Utils.findRequiredView(source, R.id.charter_car_btn, "method 'onClick'");
    confirmButton = confirm;
    confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.onClick(p0);
      }
    });

    Context context;
    Resources res;
    context = source.getContext();
    res = context.getResources();
    // Fills the fields marked with BindArray from the same resources the layout uses.
    target.charterTypes = res.getStringArray(R.array.select_charter_types);
    target.cartypeTitles = res.getStringArray(R.array.select_cartype_titles);
    target.conditionTitles = res.getStringArray(R.array.select_condition_titles);
  }

  @Override
  public void unbind() {
    CharterCarActivity target = this.target;
    // A second unbind throws here instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared first, so the check above catches any later unbind call.
    this.target = null;

    target.tvTime = null;
    target.tvType = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tvPrice = null;
    target.rvCartype = null;
    target.rvCondition = null;

    // Removing the listeners stops these views from reaching the activity through onClick after
    // unbinding.
    timeView.setOnClickListener(null);
    timeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    addressStartView.setOnClickListener(null);
    addressStartView = null;
    addressEndView.setOnClickListener(null);
    addressEndView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
