/*
 * Connects InvoiceItineraryActivity's view fields to the views in its layout and sends clicks on
 * three views to the activity's single onClick(View) handler. The constructor looks up each
 * required view, assigns the typed fields and keeps its own reference to each clickable view.
 * unbind clears those fields, detaches the listeners, drops the references and then hands off to
 * the superclass binding. It may run only once per instance, since a second call finds the target
 * already cleared and throws.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InvoiceItineraryActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private InvoiceItineraryActivity target;

  /**
   * These clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View checkBoxAllRootView;

  private View tvExplainView;

  private View btnNextView;

  @UiThread
  public InvoiceItineraryActivity_ViewBinding(InvoiceItineraryActivity target) {
    // Binds against the window's decor view, so every id has to be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceItineraryActivity_ViewBinding(final InvoiceItineraryActivity target, View source) {
    // Runs the superclass binding first, with the same target and source.
    super(target, source);

    this.target = target;

    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.invoice_itinerary_tv_summary, "field 'tvSummary'", TextView.class);
    target.checkBoxAll = Utils.findRequiredViewAsType(source, R.id.invoice_itinerary_checkbox_all, "field 'checkBoxAll'", CheckBox.class);
    View view;
    // btnNext is both a field and a click source, so the view is found once, cast to Button and
    // also kept in btnNextView.
    view = Utils.findRequiredView(source, R.id.invoice_itinerary_btn, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.invoice_itinerary_btn, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Each debounced listener passes the clicked view to target.onClick, so that one method gets
    // the view it needs to tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomView = Utils.findRequiredView(source, R.id.invoice_itinerary_root_bottom, "field 'bottomView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_itinerary_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.invoice_itinerary_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.invoice_itinerary_tv_explain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_itinerary_checkbox_all_root, "method 'onClick'");
    checkBoxAllRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceItineraryActivity target = this.target;
    // Guards against a second unbind; this.target is nulled right after, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSummary = null;
    target.checkBoxAll = null;
    target.btnNext = null;
    target.bottomView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listeners capture the activity, so they are removed before the references are dropped.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    checkBoxAllRootView.setOnClickListener(null);
    checkBoxAllRootView = null;

    super.unbind();
  }
}
