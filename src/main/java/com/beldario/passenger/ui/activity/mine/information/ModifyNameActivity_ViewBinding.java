/*
 * Binds the nickname input of ModifyNameActivity and sends debounced clicks on the save button to
 * its OnClick with the clicked view. The button is held only in btnView so unbind can clear its
 * listener; unbind also nulls etName, then calls the parent unbind, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class ModifyNameActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private ModifyNameActivity target;

  private View btnView;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // With only the activity given, the window's decor view is the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.modify_name_et, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_name_btn, "method 'OnClick'");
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
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
