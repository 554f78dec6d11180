/*
 * Connects AddressAddActivity to its views through Butter Knife. The city TextView gets a
 * debounced click handler that calls onClick. The search EditText gets a TextWatcher that forwards
 * only afterTextChanged to onAfterTextChanged. The RecyclerView is found by id. unbind undoes each
 * step once and then calls the superclass.
 */
package com.beldario.passenger.ui.activity.mine.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class AddressAddActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private AddressAddActivity target;

  /**
   * The city view and the search view are kept so unbind can remove the exact listeners attached
   * to them.
   */
  private View viewCity;

  private View viewSearch;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, or the search callback
   * stays attached.
   */
  private TextWatcher searchTextWatcher;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both uses, so
    // an error for a missing id points at each.
    view = Utils.findRequiredView(source, R.id.address_add_tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.address_add_tv_city, "field 'tvCity'", TextView.class);
    viewCity = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // doClick, so rapid taps open the city list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_add_et_search, "field 'etSearch' and method 'onAfterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.address_add_et_search, "field 'etSearch'", EditText.class);
    viewSearch = view;
    // Only afterTextChanged does anything, so the activity gets one call per completed edit.
    searchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_add_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etSearch = null;
    target.recyclerView = null;

    viewCity.setOnClickListener(null);
    viewCity = null;
    ((TextView) viewSearch).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    viewSearch = null;

    // The superclass unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
