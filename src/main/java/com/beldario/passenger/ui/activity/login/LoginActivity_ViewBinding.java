/*
 * Binds LoginActivity's views and strings from its layout and wires their events. A TextWatcher on
 * the phone field forwards onTextChanged, and the login button and close icon forward clicks to
 * onClick through debouncing listeners. The views that carry listeners are kept so unbind can
 * remove exactly the listeners it added. unbind clears the activity's view fields, detaches the
 * listeners and then lets the base class clean up; a second call throws IllegalStateException.
 */
package com.beldario.passenger.ui.activity.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private LoginActivity target;

  private View view7f090223;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a new watcher would
   * not match, and this one would stay attached.
   */
  private TextWatcher view7f090223TextWatcher;

  private View view7f090221;

  private View view7f090224;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_et_phone, "field 'etPhone' and method 'onTextChanged'");
    target.etPhone = Utils.castView(view, R.id.login_et_phone, "field 'etPhone'", EditText.class);
    view7f090223 = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    view7f090223TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090223TextWatcher);
    // If the layout lacks this id, findRequiredView fails during binding rather than later when
    // the field is used.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.login_btn, "field 'btn'", Button.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'checkBox'", CheckBox.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.login_tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_iv_close, "method 'onClick'");
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are read once from the source view's resources at bind time.
    target.agreementContent = res.getString(R.string.agreement_content);
    target.agreementTip = res.getString(R.string.agreement_tip);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first, while this binding still holds its own
    // references for removing listeners.
    target.etPhone = null;
    target.btn = null;
    target.checkBox = null;
    target.tvTip = null;

    ((TextView) view7f090223).removeTextChangedListener(view7f090223TextWatcher);
    view7f090223TextWatcher = null;
    view7f090223 = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f090224.setOnClickListener(null);
    view7f090224 = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
