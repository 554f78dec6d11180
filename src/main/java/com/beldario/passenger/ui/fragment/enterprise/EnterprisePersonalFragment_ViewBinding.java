/*
 * Wires an EnterprisePersonalFragment to its inflated layout. The constructor looks up each
 * required view in the source hierarchy and stores it in the fragment's fields. It also attaches a
 * debounced click handler to the name row that forwards to the fragment's onClick, and loads the
 * help titles string array. unbind reverses this, clearing every field and the listener before
 * handing off to the parent binding, so it may run only once per construction.
 */
package com.beldario.passenger.ui.fragment.enterprise;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateFragment_ViewBinding;
import com.beldario.passenger.widget.view.chartview.ProgressRingChartView;

public class EnterprisePersonalFragment_ViewBinding extends BaseStateFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null marks the binding as already cleared.
   */
  private EnterprisePersonalFragment target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View nameRootView;

  @UiThread
  public EnterprisePersonalFragment_ViewBinding(final EnterprisePersonalFragment target, View source) {
    // The parent binding handles the base state views before this class binds its own.
    super(target, source);

    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_tv_name, "field 'tvName'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_tv_limit, "field 'tvLimit'", TextView.class);
    target.tvLimitTip = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_tv_limit_tip, "field 'tvLimitTip'", TextView.class);
    target.tvLimitPercent = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_tv_limit_percent, "field 'tvLimitPercent'", TextView.class);
    target.progressRingChartView = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_ring, "field 'progressRingChartView'", ProgressRingChartView.class);
    target.tvHistoryTip = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_tv_history_tip, "field 'tvHistoryTip'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvHelp = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_rv_help, "field 'rvHelp'", RecyclerView.class);
    // The description string names the method that needs this view, and it shows up in the failure
    // if the id is missing.
    nameRootView = Utils.findRequiredView(source, R.id.enterprise_personal_name_root, "method 'onClick'");
    // Debouncing drops rapid repeat taps, so onClick is not fired twice in a row.
    nameRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once at bind time from the context's resources; unbind does not clear this field.
    target.helpStrs = res.getStringArray(R.array.enterprise_help_titles);
  }

  @Override
  public void unbind() {
    EnterprisePersonalFragment target = this.target;
    // A second unbind hits this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvUserName = null;
    target.tvName = null;
    target.tvLimit = null;
    target.tvLimitTip = null;
    target.tvLimitPercent = null;
    target.progressRingChartView = null;
    target.tvHistoryTip = null;
    target.rvHistory = null;
    target.rvHelp = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    nameRootView.setOnClickListener(null);
    nameRootView = null;

    // Parent cleanup runs last, after this class's own fields are released.
    super.unbind();
  }
}
