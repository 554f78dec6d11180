/*
 * Connects MineAccountCardActivity to its views through Butter Knife. The constructor finds the
 * balance TextView and the card button in the source view and sends debounced clicks to the
 * activity's onClick. unbind clears those references and the listener, and it can run only once
 * per binding.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineAccountCardActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private MineAccountCardActivity target;

  /**
   * Kept so that unbind can detach the click listener it attached.
   */
  private View viewCardButton;

  @UiThread
  public MineAccountCardActivity_ViewBinding(MineAccountCardActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountCardActivity_ViewBinding(final MineAccountCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.mine_account_card_tv_balance, "field 'tvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mine_account_card_btn, "method 'onClick'");
    viewCardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountCardActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;

    viewCardButton.setOnClickListener(null);
    viewCardButton = null;

    super.unbind();
  }
}
