/*
 * Connects AgreementActivity to its layout with ButterKnife. It finds the four required views,
 * wires both buttons to the activity's onClick and copies string and array resources into its
 * fields. unbind reverses the view and listener parts, and a second unbind throws.
 */
package com.beldario.passenger.ui.activity.agree;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AgreementActivity target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View view2131296334;

  private View view2131296335;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so layout
    // changes fail here rather than later.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.agreement_tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.agreement_rv, "field 'recyclerView'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'checkBox'", CheckBox.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.agreement_tv_tip, "field 'tvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.agreement_btn_cancel, "method 'onClick'");
    view2131296334 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before passing them to
    // target.onClick, on top of the activity's own ClickFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn_confirm, "method 'onClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Resources come from the source view's context, giving the same strings the layout would use.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.agreement_titles);
    target.subTitles = res.getStringArray(R.array.agreement_subtitles);
    target.agreementContent = res.getString(R.string.agreement_content);
    target.agreementTip = res.getString(R.string.agreement_tip);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.recyclerView = null;
    target.checkBox = null;
    target.tvTip = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;

    super.unbind();
  }
}
