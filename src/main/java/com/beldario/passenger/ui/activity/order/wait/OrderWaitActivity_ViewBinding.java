/*
 * Wires the wait screen's four views into the activity and routes the close icon and cancel button
 * to its OnClick. Every lookup is required, so a layout missing any of these ids fails at bind
 * time. Because of that, both click views are always present, and unbind detaches their listeners
 * without null checks.
 */
package com.beldario.passenger.ui.activity.order.wait;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;
import com.beldario.passenger.widget.view.chartview.ProgressRingChartView;

public class OrderWaitActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderWaitActivity target;

  private View viewIvClose;

  private View viewBtnCancel;

  @UiThread
  public OrderWaitActivity_ViewBinding(OrderWaitActivity target) {
    // Binds against the window's decor view so lookups cover the activity's whole hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitActivity_ViewBinding(final OrderWaitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.order_wait_tv_number, "field 'tvNumber'", TextView.class);
    target.tvTimeExpect = Utils.findRequiredViewAsType(source, R.id.order_wait_tv_time_expect, "field 'tvTimeExpect'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.order_wait_tv_time, "field 'tvTime'", TextView.class);
    target.ringChartView = Utils.findRequiredViewAsType(source, R.id.order_wait_ring, "field 'ringChartView'", ProgressRingChartView.class);
    // The quoted text names the bound method, not a field, so a missing view's error message
    // points at OnClick.
    view = Utils.findRequiredView(source, R.id.order_wait_iv_close, "method 'OnClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_wait_btn_cancel, "method 'OnClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderWaitActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null fields on a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvTimeExpect = null;
    target.tvTime = null;
    target.ringChartView = null;

    // No null checks are needed here, because the constructor either set both views or threw.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    // The superclass unbinds last, reversing the constructor's order.
    super.unbind();
  }
}
