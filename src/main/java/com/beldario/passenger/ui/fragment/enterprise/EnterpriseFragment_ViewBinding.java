/*
 * Connects EnterpriseFragment to its inflated layout. It finds the required text views and lists,
 * routes clicks on two root views to the fragment's shared onClick through debouncing listeners,
 * and loads two string arrays from resources. unbind clears the fields, detaches the listeners and
 * then lets the base class clear its own bindings.
 */
package com.beldario.passenger.ui.fragment.enterprise;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateFragment_ViewBinding;

public class EnterpriseFragment_ViewBinding extends BaseStateFragment_ViewBinding {

    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    private EnterpriseFragment target;
    /**
     * The clickable roots are kept so unbind can remove their listeners.
     */
    private View viewRootName;
    private View viewRootPriceUsed;

    @UiThread
    public EnterpriseFragment_ViewBinding(final EnterpriseFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails with a message naming the field if the id is missing or the view has
        // another type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_name, "field 'tvName'",
                TextView.class);
        target.tvPriceUsed = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_price_used,
                "field 'tvPriceUsed'", TextView.class);
        target.tvEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_employee_number,
                "field 'tvEmployeeNumber'", TextView.class);
        target.rvManagement = Utils.findRequiredViewAsType(source, R.id.enterprise_rv_management, "field 'rvManagement'",
                RecyclerView.class);
        target.rvHelp = Utils.findRequiredViewAsType(source, R.id.enterprise_rv_help, "field 'rvHelp'",
                RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.enterprise_root_name, "method 'onClick'");
        viewRootName = view;
        // Both roots call the same onClick, which dispatches on the view id. The debouncing
        // listener drops a tap that arrives while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise_root_price_used, "method 'onClick'");
        viewRootPriceUsed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The arrays are read through the inflated view's context, so they follow that context's
        // configuration, such as its locale.
        Resources res = source.getContext().getResources();
        target.managementStrs = res.getStringArray(R.array.enterprise_management_titles);
        target.helpStrs = res.getStringArray(R.array.enterprise_help_titles);
    }

    @Override
    public void unbind() {
        EnterpriseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvName = null;
        target.tvPriceUsed = null;
        target.tvEmployeeNumber = null;
        target.rvManagement = null;
        target.rvHelp = null;

        // Listeners are removed so the views no longer hold the fragment after unbinding.
        viewRootName.setOnClickListener(null);
        viewRootName = null;
        viewRootPriceUsed.setOnClickListener(null);
        viewRootPriceUsed = null;

        // The base class is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
