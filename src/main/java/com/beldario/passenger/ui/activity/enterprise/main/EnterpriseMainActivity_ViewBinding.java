/*
 * Butter Knife binding for the enterprise main screen. It looks up the tab layout and the
 * ViewPager2 in the bound view and loads the tab title array from resources, all after the base
 * binding has run. unbind clears the two views and then calls the base unbind, and it can be
 * called only once.
 */
package com.beldario.passenger.ui.activity.enterprise.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EnterpriseMainActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private EnterpriseMainActivity activity;

    @UiThread
    public EnterpriseMainActivity_ViewBinding(EnterpriseMainActivity activity) {
        // Uses the window's decor view as the lookup root for the whole screen.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseMainActivity_ViewBinding(EnterpriseMainActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        // Butter Knife throws if either view is missing or has the wrong type.
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_main_tab, "field 'tabLayout'", TabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.enterprise_main_vp2, "field 'viewPager'", ViewPager2.class);
        // The titles come from resources rather than views, which is why unbind leaves this field
        // as it is.
        activity.titles = source.getContext().getResources().getStringArray(R.array.enterprise_main_titles);
    }

    @Override
    public void unbind() {
        EnterpriseMainActivity activity = this.activity;
        // A second unbind throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.tabLayout = null;
        activity.viewPager = null;

        super.unbind();
    }
}
