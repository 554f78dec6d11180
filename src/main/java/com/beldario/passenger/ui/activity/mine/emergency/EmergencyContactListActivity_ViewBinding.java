/*
 * Attaches EmergencyContactListActivity's RecyclerView from a view tree and clears it on unbind.
 * When only the activity is given, the window's decor view is the root. A missing view fails in
 * the required lookup.
 */
package com.beldario.passenger.ui.activity.mine.emergency;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EmergencyContactListActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private EmergencyContactListActivity target;

  @UiThread
  public EmergencyContactListActivity_ViewBinding(EmergencyContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    EmergencyContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field, so a repeat unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }

  @UiThread
  public EmergencyContactListActivity_ViewBinding(EmergencyContactListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.emergency_contact_rv, "field 'recyclerView'", RecyclerView.class);
  }
}
