/*
 * Binds ElderlyModeActivity's address labels, call image and address list by id from the given
 * root, casting each one to its field type. Clicks on the two labels, the call image and the phone
 * button go to onClick through ButterKnife's debouncing listener. unbind nulls the four view
 * fields, clears the four listeners and then calls the superclass.
 */
package com.beldario.passenger.ui.activity.function.elderly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class ElderlyModeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private ElderlyModeActivity target;

    @UiThread
    public ElderlyModeActivity_ViewBinding(ElderlyModeActivity target) {
        // With no root given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElderlyModeActivity_ViewBinding(final ElderlyModeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.elderly_mode_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
        target.tvAddressStart = Utils.castView(view, R.id.elderly_mode_tv_address_start, "field 'tvAddressStart'", TextView.class);
        this.addressStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.elderly_mode_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
        target.tvAddressEnd = Utils.castView(view, R.id.elderly_mode_tv_address_end, "field 'tvAddressEnd'", TextView.class);
        this.addressEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.elderly_mode_iv_call, "field 'ivCall' and method 'onClick'");
        target.ivCall = Utils.castView(view, R.id.elderly_mode_iv_call, "field 'ivCall'", ImageView.class);
        this.callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.elderly_mode_rv_common, "field 'rvCommon'", RecyclerView.class);
        // The phone button has no field in the activity, so its view is kept only here, so that
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.elderly_mode_btn_phone, "method 'onClick'");
        this.phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElderlyModeActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws IllegalStateException
        // rather than touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddressStart = null;
        target.tvAddressEnd = null;
        target.ivCall = null;
        target.rvCommon = null;

        this.addressStartView.setOnClickListener(null);
        this.addressStartView = null;
        this.addressEndView.setOnClickListener(null);
        this.addressEndView = null;
        this.callView.setOnClickListener(null);
        this.callView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;

        // The superclass unbinds last, after this class's own fields and listeners are released.
        super.unbind();
    }

    private View addressStartView;
    private View addressEndView;
    private View callView;
    private View phoneView;
}
