/*
 * Binds ElderlyConfirmActivity's views by id from the given root and casts each one to its field
 * type. Clicks on the call button and on both address labels are routed to onClick through
 * ButterKnife's debouncing listener. The one-argument constructor uses the window's decor view as
 * the root. unbind reverses all of this: it nulls the activity's view fields, removes the three
 * click listeners and then lets the superclass unbind.
 */
package com.beldario.passenger.ui.activity.function.elderly;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class ElderlyConfirmActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private ElderlyConfirmActivity target;

    @UiThread
    public ElderlyConfirmActivity_ViewBinding(ElderlyConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElderlyConfirmActivity_ViewBinding(final ElderlyConfirmActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.elderly_confirm_btn, "field 'btnCall' and method 'onClick'");
        target.btnCall = Utils.castView(view, R.id.elderly_confirm_btn, "field 'btnCall'", Button.class);
        // Each clickable view is kept in its own field so unbind can still clear its listener
        // after the activity's fields are nulled.
        this.callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvEmpty and recyclerView take no clicks, so a typed lookup is all they need.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.elderly_confirm_tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.elderly_confirm_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
        target.tvAddressStart = Utils.castView(view, R.id.elderly_confirm_tv_address_start, "field 'tvAddressStart'", TextView.class);
        this.addressStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.elderly_confirm_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
        target.tvAddressEnd = Utils.castView(view, R.id.elderly_confirm_tv_address_end, "field 'tvAddressEnd'", TextView.class);
        this.addressEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.elderly_confirm_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ElderlyConfirmActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCall = null;
        target.tvEmpty = null;
        target.tvAddressStart = null;
        target.tvAddressEnd = null;
        target.recyclerView = null;

        this.callView.setOnClickListener(null);
        this.callView = null;
        this.addressStartView.setOnClickListener(null);
        this.addressStartView = null;
        this.addressEndView.setOnClickListener(null);
        this.addressEndView = null;

        // The superclass unbinds last, after this class's own fields and listeners are released.
        super.unbind();
    }

    private View callView;
    private View addressStartView;
    private View addressEndView;
}
