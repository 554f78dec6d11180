/*
 * Wires SelectAddressListActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It routes clicks on eight views to the activity's one
 * onClick method, and edits in the main search box to onAfterTextChanged. It also loads two string
 * arrays from resources. Views that get a listener are also kept in this object's own fields so
 * unbind can detach them. unbind may run only once, and it clears the activity's fields and
 * listeners before the parent binding clears its own.
 */
package com.beldario.passenger.ui.activity.select.address;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class SelectAddressListActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Activity being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private SelectAddressListActivity target;

    private View viewEtSearch;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher etSearchTextWatcher;
    private View viewIvThroughDelete2;
    private View viewTvCity;
    private View viewIvAddThrough1;
    private View viewIvAddThrough2;
    private View viewTvCityThrough1;
    private View viewTvCityThrough2;
    private View viewIvThroughDelete1;
    private View viewTvCancel;

    @UiThread
    public SelectAddressListActivity_ViewBinding(SelectAddressListActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found. The layout must already be set, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddressListActivity_ViewBinding(final SelectAddressListActivity target, View source) {
        // The parent binding handles its own views first, then this class binds the rest.
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is absent from the layout. The quoted text names the
        // field in that error.
        target.llThrough1 = Utils.findRequiredView(source, R.id.select_address_ll_through1, "field 'llThrough1'");
        target.llThrough2 = Utils.findRequiredView(source, R.id.select_address_ll_through2, "field 'llThrough2'");
        viewIvAddThrough1 = Utils.findRequiredView(source, R.id.select_address_iv_through_add1, "field 'ivAddThrough1' and method 'onClick'");
        // castView fails if the view found is not an ImageView, so a layout type change surfaces
        // here rather than as a later ClassCastException.
        target.ivAddThrough1 = Utils.castView(viewIvAddThrough1, R.id.select_address_iv_through_add1, "field 'ivAddThrough1'", ImageView.class);
        // The debouncing listener suppresses rapid repeat taps. Each of these anonymous listeners
        // captures target, so a view holds the activity until unbind removes the listener.
        viewIvAddThrough1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewIvAddThrough2 = Utils.findRequiredView(source, R.id.select_address_iv_through_add2, "field 'ivAddThrough2' and method 'onClick'");
        target.ivAddThrough2 = Utils.castView(viewIvAddThrough2, R.id.select_address_iv_through_add2, "field 'ivAddThrough2'", ImageView.class);
        viewIvAddThrough2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The city labels for both intermediate stops share the same onClick handler. The activity
        // tells them apart by the View passed in.
        viewTvCityThrough1 = Utils.findRequiredView(source, R.id.select_address_tv_through_city1, "field 'tvCityThrough1' and method 'onClick'");
        target.tvCityThrough1 = Utils.castView(viewTvCityThrough1, R.id.select_address_tv_through_city1, "field 'tvCityThrough1'", TextView.class);
        viewTvCityThrough1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTvCityThrough2 = Utils.findRequiredView(source, R.id.select_address_tv_through_city2, "field 'tvCityThrough2' and method 'onClick'");
        target.tvCityThrough2 = Utils.castView(viewTvCityThrough2, R.id.select_address_tv_through_city2, "field 'tvCityThrough2'", TextView.class);
        viewTvCityThrough2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views need no listener, so lookup and cast are combined and no separate field is
        // kept here.
        target.etSearchThrough1 = Utils.findRequiredViewAsType(source, R.id.select_address_et_through_search1, "field 'etSearchThrough1'", EditText.class);
        target.etSearchThrough2 = Utils.findRequiredViewAsType(source, R.id.select_address_et_through_search2, "field 'etSearchThrough2'", EditText.class);
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.select_address_iv_circle, "field 'ivCircle'", ImageView.class);
        viewTvCity = Utils.findRequiredView(source, R.id.select_address_tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(viewTvCity, R.id.select_address_tv_city, "field 'tvCity'", TextView.class);
        viewTvCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewEtSearch = Utils.findRequiredView(source, R.id.select_address_et_search, "field 'etSearch' and method 'onAfterTextChanged'");
        target.etSearch = Utils.castView(viewEtSearch, R.id.select_address_et_search, "field 'etSearch'", EditText.class);
        // Only afterTextChanged forwards to the activity. The other two callbacks are
        // intentionally empty.
        etSearchTextWatcher = new TextWatcher() {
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
        ((TextView) viewEtSearch).addTextChangedListener(etSearchTextWatcher);
        // Three separate lists are bound: common, history and search results.
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.select_address_rv_common, "field 'rvCommon'", RecyclerView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.select_address_rv_history, "field 'rvHistory'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.select_address_rv_search, "field 'rvSearch'", RecyclerView.class);

        // The delete buttons are bound only for clicks and have no activity field, so the error
        // text names just the method.
        viewIvThroughDelete1 = Utils.findRequiredView(source, R.id.select_address_iv_through_delete1, "method 'onClick'");
        viewIvThroughDelete1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewIvThroughDelete2 = Utils.findRequiredView(source, R.id.select_address_iv_through_delete2, "method 'onClick'");
        viewIvThroughDelete2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The cancel view likewise has only a click binding.
        viewTvCancel = Utils.findRequiredView(source, R.id.select_address_tv_cancel, "method 'onClick'");
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // Resources come from the source view's context, which for the one-argument constructor is
        // the activity itself.
        Resources res = source.getContext().getResources();
        target.commonTitles = res.getStringArray(R.array.select_address_common_titles);
        target.commonSubTitles = res.getStringArray(R.array.select_address_common_subtitles);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the activity's fields can still be cleared after this.target is
        // nulled.
        SelectAddressListActivity target = this.target;
        // A second unbind finds target already null and throws instead of running the cleanup
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.llThrough1 = null;
        target.llThrough2 = null;

        target.ivAddThrough1 = null;
        target.ivAddThrough2 = null;

        target.tvCityThrough1 = null;
        target.tvCityThrough2 = null;

        target.etSearchThrough1 = null;
        target.etSearchThrough2 = null;

        target.ivCircle = null;
        target.tvCity = null;
        target.etSearch = null;

        target.rvCommon = null;
        target.rvHistory = null;
        target.rvSearch = null;

        // Each stored view's listener is removed before the reference is dropped. Otherwise the
        // view would keep the listener, and through it the activity, reachable.
        viewIvAddThrough1.setOnClickListener(null);
        viewIvAddThrough1 = null;
        viewIvAddThrough2.setOnClickListener(null);
        viewIvAddThrough2 = null;
        viewTvCityThrough1.setOnClickListener(null);
        viewTvCityThrough1 = null;
        viewTvCityThrough2.setOnClickListener(null);
        viewTvCityThrough2 = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        ((TextView) viewEtSearch).removeTextChangedListener(etSearchTextWatcher);
        // The watcher is removed first, using the stored instance, and only then are both
        // references dropped.
        etSearchTextWatcher = null;
        viewEtSearch = null;
        viewIvThroughDelete1.setOnClickListener(null);
        viewIvThroughDelete1 = null;
        viewIvThroughDelete2.setOnClickListener(null);
        viewIvThroughDelete2 = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        // The parent's bindings are cleared last, after this class has released everything it set
        // up.
        super.unbind();
    }
}
