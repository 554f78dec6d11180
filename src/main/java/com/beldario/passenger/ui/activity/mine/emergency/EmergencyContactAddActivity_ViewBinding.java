/*
 * Attaches EmergencyContactAddActivity's phone field, name field and switch from a view tree.
 * Clicks on the add button go to onClick through a DebouncingOnClickListener, which suppresses
 * rapid repeat taps. The button view is kept so unbind can detach its listener. unbind also nulls
 * the fields, and a second call throws IllegalStateException because target is cleared on the
 * first.
 */
package com.beldario.passenger.ui.activity.mine.emergency;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EmergencyContactAddActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private EmergencyContactAddActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View addButton;

  @UiThread
  public EmergencyContactAddActivity_ViewBinding(EmergencyContactAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    EmergencyContactAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etName = null;
    target.switchCompat = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    addButton.setOnClickListener(null);
    addButton = null;

    super.unbind();
  }

  @UiThread
  public EmergencyContactAddActivity_ViewBinding(final EmergencyContactAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.emergency_contact_add_et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.emergency_contact_add_et_name, "field 'etName'", EditText.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.emergency_contact_add_switch, "field 'switchCompat'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.emergency_contact_add_btn, "method 'onClick'");
    addButton = view;
    // The debouncing listener drops quick repeat taps, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

  }
}
