/*
 * Looks up InvoiceDetailActivity's two lists, its text view, two section views and its button in
 * the given root view, and loads both title arrays from that view's resources. unbind clears the
 * view references again and must be called at most once. The one-argument constructor uses the
 * activity's window decor view as the root.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class InvoiceDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private InvoiceDetailActivity target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // The decor view is the top of the window's view tree, so every view in the layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in the message.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.invoice_issue_rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.rvAddressee = Utils.findRequiredViewAsType(source, R.id.invoice_issue_rv_addressee, "field 'rvAddressee'", RecyclerView.class);
    target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.invoice_issue_tv_addressee, "field 'tvAddressee'", TextView.class);
    // These two sections are bound as plain View, since initViews only changes their visibility.
    target.typeRootView = Utils.findRequiredView(source, R.id.invoice_issue_ll_type, "field 'typeRootView'");
    target.headerRootView = Utils.findRequiredView(source, R.id.invoice_issue_ll_header, "field 'headerRootView'");
    target.button = Utils.findRequiredViewAsType(source, R.id.invoice_issue_btn, "field 'button'", Button.class);
    // The arrays come from the root view's context, so they follow that context's current
    // configuration, such as language.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.detailTitles = res.getStringArray(R.array.invoice_detail_titles);
    target.addresseeTitles = res.getStringArray(R.array.invoice_addressee_titles);
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a later call fails the check above.
    this.target = null;

    // Only view references are cleared; detailTitles and addresseeTitles keep their arrays.
    target.rvDetail = null;
    target.rvAddressee = null;
    target.tvAddressee = null;
    target.typeRootView = null;
    target.headerRootView = null;
    target.button = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
