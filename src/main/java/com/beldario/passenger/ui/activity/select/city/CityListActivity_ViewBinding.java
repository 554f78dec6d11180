/*
 * Binds CityListActivity's views to its fields and connects two callbacks: text changes in the
 * search field go to onAfterTextChanged, and clicks on the cancel view go to onClick. The watcher
 * and the clicked views are held here so that unbind can detach them. unbind clears the activity's
 * fields, removes both hooks, then calls the parent, and it throws if called again.
 */
package com.beldario.passenger.ui.activity.select.city;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class CityListActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private CityListActivity target;

    private View etSelectView;

    /**
     * Kept so that unbind can remove this exact instance, since removeTextChangedListener takes
     * the watcher that was added.
     */
    private TextWatcher etSelectTextWatcher;

    private View cancelView;

    @UiThread
    public CityListActivity_ViewBinding(CityListActivity target) {
        // Binding against the decor view searches the whole window for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityListActivity_ViewBinding(final CityListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the etSelect field and the text-change hook.
        view = Utils.findRequiredView(source, R.id.city_list_et, "field 'etSelect' and method 'onAfterTextChanged'");
        target.etSelect = Utils.castView(view, R.id.city_list_et, "field 'etSelect'", EditText.class);
        etSelectView = view;
        // Only afterTextChanged forwards to the activity; TextWatcher requires the other two
        // callbacks, and here they do nothing.
        etSelectTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAfterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etSelectTextWatcher);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_list_tv_city, "field 'tvCity'", TextView.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.city_list_tv_letter, "field 'tvLetter'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.city_list_rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.rvCity = Utils.findRequiredViewAsType(source, R.id.city_list_rv_city, "field 'rvCity'", RecyclerView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.city_list_rv_select, "field 'rvSelect'", RecyclerView.class);
        // Cancel has no field on the activity and is looked up only for its click listener.
        view = Utils.findRequiredView(source, R.id.city_list_tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CityListActivity target = this.target;
        // Refuses a second unbind, since the references below are already gone.
        if(null == target) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any repeat call trips the check above.
        this.target = null;

        target.etSelect = null;
        target.tvCity = null;
        target.tvLetter = null;
        target.rlContainer = null;
        target.rvCity = null;
        target.rvSelect = null;

        ((TextView) etSelectView).removeTextChangedListener(etSelectTextWatcher);
        etSelectTextWatcher = null;
        etSelectView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        super.unbind();
    }
}
