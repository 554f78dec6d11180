/*
 * Binds the wallet screen's balance text, two lists and bill section to MineAccountActivity,
 * copies its tile titles array from resources, and routes the recharge button and the more link to
 * the activity's onClick through debounced listeners. unbind nulls the view fields, detaches both
 * listeners and then calls the parent cleanup; a second call throws.
 */
package com.beldario.passenger.ui.activity.mine.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateActivity_ViewBinding;

public class MineAccountActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  private MineAccountActivity target;

  /**
   * Plain references kept only so unbind can remove these views' listeners; the activity has no
   * fields for them.
   */
  private View viewRecharge;

  private View viewMore;

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    // Looks up views in the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.mine_account_tv_balance, "field 'tvBalance'", TextView.class);
    target.rvHandle = Utils.findRequiredViewAsType(source, R.id.mine_account_rv_handle, "field 'rvHandle'", RecyclerView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.mine_account_ll_bill, "field 'llBill'", LinearLayout.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.mine_account_rv_bill, "field 'rvBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mine_account_btn_recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_tv_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's context; unbind leaves this array set.
    target.walletTitles = res.getStringArray(R.array.mine_wallet_titles);
  }

  @Override
  public void unbind() {
    MineAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.rvHandle = null;
    target.llBill = null;
    target.rvBill = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewMore.setOnClickListener(null);
    viewMore = null;

    super.unbind();
  }
}
