/*
 * Connects a BaseStateFragment to views found under a source view: it assigns the six fields that
 * the fragment's layout must provide, and it routes clicks on the error button to onClickBtnError.
 * unbind reverses this once, nulling the fields and dropping the click listener so the views no
 * longer reach the fragment.
 */
package com.beldario.passenger.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseStateFragment_ViewBinding implements Unbinder {
  private BaseStateFragment target;

  private View errorButton;

  @UiThread
  public BaseStateFragment_ViewBinding(final BaseStateFragment target, View source) {
    this.target = target;

    // Each required lookup throws, using the quoted description, if its id is missing, so a layout
    // without these views fails here rather than later.
    target.stateView = Utils.findRequiredView(source, R.id.base_state_layout, "field 'stateView'");
    target.errorView = Utils.findRequiredView(source, R.id.state_error_layout, "field 'errorView'");
    target.ivError = Utils.findRequiredViewAsType(source, R.id.state_error_img, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.state_error_tv, "field 'tvError'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.state_empty_layout, "field 'emptyView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);

    errorButton = Utils.findRequiredView(source, R.id.state_error_btn, "method 'onClickBtnError'");
    // The debouncing listener drops a click that arrives in quick succession after another, so one
    // tap starts one retry.
    errorButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnError();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStateFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.errorView = null;
    target.ivError = null;
    target.tvError = null;
    target.emptyView = null;
    target.refreshLayout = null;

    errorButton.setOnClickListener(null);
    errorButton = null;
  }
}
