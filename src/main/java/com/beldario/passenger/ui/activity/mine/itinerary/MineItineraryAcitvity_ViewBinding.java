/*
 * Binds MineItineraryAcitvity's tab strip and pager from the view tree, after the superclass
 * bindings, and loads its title array from resources. unbind nulls only the two view fields, so
 * titles stays set after unbinding.
 */
package com.beldario.passenger.ui.activity.mine.itinerary;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineItineraryAcitvity_ViewBinding extends SimpleActivity_ViewBinding {
  private MineItineraryAcitvity target;

  @UiThread
  public MineItineraryAcitvity_ViewBinding(MineItineraryAcitvity target) {
    // Searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineItineraryAcitvity_ViewBinding(MineItineraryAcitvity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_itinerary_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mine_itinerary_vp2, "field 'viewPager'", ViewPager2.class);
    // The titles come from the source view's context resources rather than from a view lookup, so
    // nothing is searched by id here.
    target.titles = source.getContext().getResources().getStringArray(R.array.mine_itinerary_titles);
  }

  @Override
  public void unbind() {
    MineItineraryAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
