/*
 * Butter Knife binding for BaseStateActivity: it looks up the shell's views in a source view,
 * assigns them to the activity's public fields and wires the error button to onClickBtnError.
 * unbind reverses all of this and may run only once.
 */
package com.beldario.passenger.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseStateActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private BaseStateActivity target;

  /**
   * The error button, kept so unbind can remove its listener.
   */
  private View view7f090360;

  @UiThread
  public BaseStateActivity_ViewBinding(BaseStateActivity target) {
    // With only an activity given, the window's decor view is the source, so the shell layout must
    // already be set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseStateActivity_ViewBinding(final BaseStateActivity target, View source) {
    // The parent binding runs first, then this class fills its own fields.
    super(target, source);

    this.target = target;

    // findRequiredView throws when an id is missing from the source, so every shell view must
    // exist in the layout.
    target.headView = Utils.findRequiredView(source, R.id.base_head_layout, "field 'headView'");
    target.stateView = Utils.findRequiredView(source, R.id.base_state_layout, "field 'stateView'");
    target.errorView = Utils.findRequiredView(source, R.id.state_error_layout, "field 'errorView'");
    target.ivError = Utils.findRequiredViewAsType(source, R.id.state_error_img, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.state_error_tv, "field 'tvError'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.state_empty_layout, "field 'emptyView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    view7f090360 = Utils.findRequiredView(source, R.id.state_error_btn, "method 'onClickBtnError'");
    // Goes through DebouncingOnClickListener, which drops rapid repeat clicks before calling the
    // activity.
    view7f090360.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnError();
      }
    });
  }

  @Override
  public void unbind() {
    BaseStateActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.stateView = null;
    target.errorView = null;
    target.ivError = null;
    target.tvError = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the activity along with the button field.
    view7f090360.setOnClickListener(null);
    view7f090360 = null;

    super.unbind();
  }
}
