/*
 * Connects OrderPaymentActivity's list, price text, pay button handler and title array to its
 * layout and resources, and releases them in unbind. All three views are required, so a layout
 * without any of them fails when binding.
 */
package com.beldario.passenger.ui.activity.order.payment;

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

public class OrderPaymentActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderPaymentActivity target;

  private View viewOrderPaymentBtn;

  @UiThread
  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaymentActivity_ViewBinding(final OrderPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.order_payment_rv_type, "field 'rvType'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_payment_tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_payment_btn, "method 'onClick'");
    viewOrderPaymentBtn = view;
    // The debouncing listener drops a tap that arrives right after another, which limits duplicate
    // payment requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.typeTitles = res.getStringArray(R.array.payment_type_titles);
  }

  @Override
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.tvPrice = null;

    viewOrderPaymentBtn.setOnClickListener(null);
    viewOrderPaymentBtn = null;

    super.unbind();
  }
}
