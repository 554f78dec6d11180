/*
 * Binds the phone-number TextView of MineAccountCardBindActivity by id when constructed and clears
 * it on unbind. No listeners are attached, so unbind only resets the field and calls the
 * superclass.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineAccountCardBindActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private MineAccountCardBindActivity target;

  @UiThread
  public MineAccountCardBindActivity_ViewBinding(MineAccountCardBindActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountCardBindActivity_ViewBinding(MineAccountCardBindActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.mine_account_card_bind_tv_number_user, "field 'tvUserNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountCardBindActivity target = this.target;
    // The first unbind sets target to null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNumber = null;

    super.unbind();
  }
}
