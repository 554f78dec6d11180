/*
 * Fills MineAccountBillActivity's view fields and its title array from a view tree, and routes
 * taps on the month label to the activity's onClick through a debouncing listener. The constructor
 * sets everything up; unbind nulls the view fields and removes the listener.
 */
package com.beldario.passenger.ui.activity.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineAccountBillActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private MineAccountBillActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View tvTimeView;

    @UiThread
    public MineAccountBillActivity_ViewBinding(MineAccountBillActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MineAccountBillActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTime = null;
        target.tabLayout = null;
        target.viewPager = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        super.unbind();
    }

    @UiThread
    public MineAccountBillActivity_ViewBinding(final MineAccountBillActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is missing; the found view is stored for unbind and
        // also cast to TextView for the field.
        target.tvTime = Utils.castView(tvTimeView = Utils.findRequiredView(source, R.id.mine_account_bill_tv_time, "field 'tvTime' and method 'onClick'"), R.id.mine_account_bill_tv_time, "field 'tvTime'", TextView.class);
        tvTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_account_bill_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mine_account_bill_vp2, "field 'viewPager'", ViewPager2.class);
        target.accountTitles = source.getContext().getResources().getStringArray(R.array.mine_account_titles);
    }
}
