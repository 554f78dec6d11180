/*
 * Connects VehicleRuleActivity's one annotated view field to its layout and releases it again. The
 * constructor looks up the rule text view under a root view and stores it on the activity; unbind
 * clears that field before handing over to the parent binding.
 */
package com.beldario.passenger.ui.activity.enterprise.rule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class VehicleRuleActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private VehicleRuleActivity target;

  @UiThread
  public VehicleRuleActivity_ViewBinding(VehicleRuleActivity target) {
    // With only the activity given, the search root is the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleRuleActivity_ViewBinding(VehicleRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing under the root or the view is not a TextView.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.rule_tv_content, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleRuleActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;

    super.unbind();
  }
}
