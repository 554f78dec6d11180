/*
 * Attaches AddressCommonActivity's two RecyclerViews and reads its two string arrays from
 * resources, then clears them on unbind. The one-argument constructor uses the window's decor view
 * as the root. The required-view lookups throw if a view is missing from the layout.
 */
package com.beldario.passenger.ui.activity.mine.address;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class AddressCommonActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private AddressCommonActivity target;

  @UiThread
  public AddressCommonActivity_ViewBinding(AddressCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AddressCommonActivity target = this.target;
    // unbind works only once, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.rvStar = null;

    super.unbind();
  }

  @UiThread
  public AddressCommonActivity_ViewBinding(AddressCommonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.address_common_rv_address, "field 'rvAddress'", RecyclerView.class);
    target.rvStar = Utils.findRequiredViewAsType(source, R.id.address_common_rv_star, "field 'rvStar'", RecyclerView.class);

    // The arrays are read through the source view's context resources.
    Resources res = source.getContext().getResources();
    target.titles = res.getStringArray(R.array.select_address_common_titles);
    target.subTitles = res.getStringArray(R.array.select_address_common_subtitles);

  }
}
