/*
 * Connects CodeActivity to its layout. It looks up the tip, time and code views by id and stores
 * them in the activity's fields. It attaches click listeners on the time label and the close icon
 * that forward to onClick, and reads the two strings once from resources. unbind reverses this by
 * detaching the listeners and nulling the fields, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.beldario.passenger.ui.activity.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;
import com.beldario.passenger.widget.view.VerifyCodeView;

public class CodeActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private CodeActivity target;

  /**
   * Holds the time label so unbind can detach the listener set on it.
   */
  private View view7f0900a3;

  private View view7f0900a2;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.code_tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.code_tv_time, "field 'tvTime'", TextView.class);
    view7f0900a3 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so rapid taps
    // on the resend label don't fire several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'etCode'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.code_iv_close, "method 'onClick'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are resolved once at bind time from the source view's context; they are not
    // refreshed until the activity is bound again.
    target.strGet = res.getString(R.string.enter_code_get);
    target.strTime = res.getString(R.string.enter_code_time);
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvTime = null;
    target.etCode = null;

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;

    super.unbind();
  }
}
