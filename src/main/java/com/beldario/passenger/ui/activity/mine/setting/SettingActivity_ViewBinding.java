/*
 * Binds SettingActivity's list view and loads setting_titles2 into titles, using the decor view as
 * the lookup root when no source is given. unbind clears only the list reference, leaves titles
 * set and throws IllegalStateException if called twice.
 */
package com.beldario.passenger.ui.activity.mine.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no setting_rv, so the content view must already be in place.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.setting_rv, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.setting_titles2);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
