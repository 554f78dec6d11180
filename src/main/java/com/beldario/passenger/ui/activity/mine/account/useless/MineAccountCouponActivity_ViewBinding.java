/*
 * Binds the coupon RecyclerView of MineAccountCouponActivity by id when constructed and sets it
 * back to null on unbind. No listeners are attached here.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineAccountCouponActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private MineAccountCouponActivity target;

  @UiThread
  public MineAccountCouponActivity_ViewBinding(MineAccountCouponActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountCouponActivity_ViewBinding(MineAccountCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_account_coupon_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineAccountCouponActivity target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
