/*
 * Connects the fee detail screen's four views to the activity's fields and sends taps on the rule
 * text to FeeDetailActivity.OnClick. unbind clears all of it. The one-argument constructor looks
 * up views in the activity's whole window decor view.
 */
package com.beldario.passenger.ui.activity.select.fee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class FeeDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private FeeDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ruleView;

  @UiThread
  public FeeDetailActivity_ViewBinding(FeeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeDetailActivity_ViewBinding(final FeeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has a different type, so
    // the layout has to contain all four.
    target.ivCarType = Utils.findRequiredViewAsType(source, R.id.fee_detail_iv_cartype, "field 'ivCarType'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.fee_detail_tv_cartype, "field 'tvCarType'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.fee_detail_tv_estimate, "field 'tvEstimate'", TextView.class);
    target.rvFee = Utils.findRequiredViewAsType(source, R.id.fee_detail_rv_fee, "field 'rvFee'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fee_detail_tv_rule, "method 'OnClick'");
    ruleView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeeDetailActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarType = null;
    target.tvCarType = null;
    target.tvEstimate = null;
    target.rvFee = null;

    ruleView.setOnClickListener(null);
    ruleView = null;

    super.unbind();
  }
}
