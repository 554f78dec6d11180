/*
 * Binds ModifyPhoneActivity's views and strings: the masked-phone label, the new-phone and code
 * inputs, and the countdown label, which is both a field and a click target. Clicks on the
 * countdown label and on the confirm button each go through their own debounced listener to the
 * same OnClick, which switches on the view id. unbind nulls the view fields, detaches both click
 * listeners and then calls the parent unbind, leaving the two strings in place.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class ModifyPhoneActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private ModifyPhoneActivity target;

  private View tvTimeView;

  private View btnView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.modify_phone_et_code, "field 'etCode'", EditText.class);
    // The countdown label is looked up once and used for both the field cast and the listener, so
    // the label and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.modify_phone_tv_time, "field 'tvTime' and method 'OnClick'");
    target.tvTime = Utils.castView(view, R.id.modify_phone_tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_btn, "method 'OnClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both strings are resolved once, from the root view's context, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strGet = res.getString(R.string.enter_code_get);
    target.strTime = res.getString(R.string.enter_code_time);
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvTime = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
