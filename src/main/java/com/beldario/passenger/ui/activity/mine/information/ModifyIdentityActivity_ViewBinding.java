/*
 * Binds ModifyIdentityActivity's phone label and two input fields from the layout and routes
 * debounced clicks on the confirm button to OnClick with the clicked view. The button is not
 * stored on the activity, only here in btnView, so unbind can detach its listener. unbind nulls
 * the three fields, removes the listener and calls the parent unbind; calling it twice throws
 * IllegalStateException.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class ModifyIdentityActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private ModifyIdentityActivity target;

  private View btnView;

  @UiThread
  public ModifyIdentityActivity_ViewBinding(ModifyIdentityActivity target) {
    // The decor view root means both lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyIdentityActivity_ViewBinding(final ModifyIdentityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.modify_identity_tv_phone, "field 'tvPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.modify_identity_et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.modify_identity_et_number, "field 'etNumber'", EditText.class);
    // The message names only the method, since no field holds this button.
    view = Utils.findRequiredView(source, R.id.modify_identity_btn, "method 'OnClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etName = null;
    target.etNumber = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
