/*
 * Fills InvoiceActivity's recyclerView from the given root view and its titles array from that
 * view's resources, and drops the view reference again on unbind. The one-argument constructor
 * uses the activity's window decor view as the root.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class InvoiceActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private InvoiceActivity target;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_rv, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.invoice_titles);
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the view reference is cleared; titles keeps its array after unbind.
    target.recyclerView = null;

    super.unbind();
  }
}
