/*
 * Wires the views of SelectCarTypeActivity's layout into its fields, routes clicks on five views
 * to the activity's onClic, and loads three string arrays from resources into it. The constructor
 * looks up each view in the source hierarchy and casts it where the field has a specific type. It
 * also keeps each clickable view in a field of its own, so that unbind can later detach the
 * listener. unbind must run once after binding: it clears the activity's view fields and the
 * listeners, then hands off to the parent binding, and a second call throws.
 */
package com.beldario.passenger.ui.activity.select.cartype;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;
import com.beldario.passenger.widget.view.AnimatingLinearLayout;

/**
 * Holds the bindings for one activity instance, from construction until unbind.
 */
public class SelectCarTypeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Activity receiving the bindings; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private SelectCarTypeActivity target;

    /**
     * Kept only so unbind can remove the click listener; closeView, safeView, locationView and
     * checkBoxAllRootView follow the same pattern.
     */
    private View btnCallView;

    private View closeView;

    private View safeView;

    private View locationView;

    private View checkBoxAllRootView;

    @UiThread
    public SelectCarTypeActivity_ViewBinding(SelectCarTypeActivity target) {
        // Binding against the window's decor view means every id is searched across the whole
        // window rather than a single sub-layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCarTypeActivity_ViewBinding(final SelectCarTypeActivity target, View source) {
        // The parent binds its own fields first, on the same target and source.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming the field from the description string, if the id is
        // absent. A layout that lacks any of these ids therefore cannot bind.
        target.headRootView = Utils.findRequiredView(source, R.id.select_cartype_head_root, "field 'headRootView'");
        target.scrollingRootView = Utils.findRequiredView(source, R.id.select_cartype_scrolling_root, "field 'scrollingRootView'");
        // The AsType variant also checks the view's class, failing if the view found is not an
        // AnimatingLinearLayout.
        target.scrollingHeadRootView = Utils.findRequiredViewAsType(source, R.id.main_content_scrolling_head_root, "field 'scrollingHeadRootView'", AnimatingLinearLayout.class);
        target.scrollingEmptyRootView = Utils.findRequiredView(source, R.id.select_cartype_scrolling_empty_root, "field 'scrollingEmptyRootView'");
        target.scrollingContentRootView = Utils.findRequiredView(source, R.id.select_cartype_scrolling_content_root, "field 'scrollingContentRootView'");
        target.bootomRootView = Utils.findRequiredView(source, R.id.select_cartype_bootom_root, "field 'bootomRootView'");
        // The call button is both a field and a click source, so one lookup serves both: the view
        // is cast for the field and also stored for the listener.
        view = Utils.findRequiredView(source, R.id.select_cartype_btn, "field 'btnCall' and method 'onClic'");
        target.btnCall = Utils.castView(view, R.id.select_cartype_btn, "field 'btnCall'", Button.class);
        btnCallView = view;
        // The debouncing wrapper keeps a burst of taps from reaching onClic as several separate
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each click handler passes the clicked view, so a single onClic method serves all
                // five views.
                target.onClic(p0);
            }
        });
        target.checkBoxAll = Utils.findRequiredViewAsType(source, R.id.select_cartype_checkbox_all, "field 'checkBoxAll'", CheckBox.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.select_cartype_tv_count, "field 'tvSelectCount'", TextView.class);
        target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.select_cartype_tv_price_range, "field 'tvPriceRange'", TextView.class);
        target.rvCartype = Utils.findRequiredViewAsType(source, R.id.select_cartype_rv, "field 'rvCartype'", RecyclerView.class);
        target.rvCondition = Utils.findRequiredViewAsType(source, R.id.select_cartype_rv_condition, "field 'rvCondition'", RecyclerView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.select_cartype_map, "field 'mapView'", MapView.class);
        // The close, safe, location and select-all-root views have no field on the activity; they
        // are looked up only to attach the shared onClic handler.
        view = Utils.findRequiredView(source, R.id.select_cartype_iv_close, "method 'onClic'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_iv_safe, "method 'onClic'");
        safeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_iv_location, "method 'onClic'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_cartype_checkbox_all_root, "method 'onClic'");
        checkBoxAllRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });

        // The arrays are resolved through the source view's context, so they follow that context's
        // current configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.titles = res.getStringArray(R.array.select_cartype_titles);
        target.subtitles = res.getStringArray(R.array.select_cartype_titles);
        target.conditionTitles = res.getStringArray(R.array.select_condition_titles);
    }

    @Override
    public void unbind() {
        SelectCarTypeActivity target = this.target;
        // Guards against a second unbind, since every reference below has already been dropped by
        // then.
        if(null == target) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the check above trips on any later call.
        this.target = null;

        target.headRootView = null;
        target.scrollingRootView = null;
        target.scrollingHeadRootView = null;
        target.scrollingEmptyRootView = null;
        target.scrollingContentRootView = null;
        target.bootomRootView = null;
        target.btnCall = null;
        target.checkBoxAll = null;
        target.tvSelectCount = null;
        target.tvPriceRange = null;
        target.rvCartype = null;
        target.rvCondition = null;
        target.mapView = null;

        // Listeners are removed through the views held here, not through target fields, because
        // most of these views have no field on the activity.
        btnCallView.setOnClickListener(null);
        btnCallView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        safeView.setOnClickListener(null);
        safeView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        checkBoxAllRootView.setOnClickListener(null);
        checkBoxAllRootView = null;

        // The parent is released last, after this class has dropped its own references.
        super.unbind();
    }
}
