/*
 * Connects SecurityCenterActivity to its layout. The constructor looks up the list and the two
 * buttons, routes both button clicks to the activity's onClick and loads the two string arrays.
 * unbind drops the view references and listeners again. The one-argument constructor uses the
 * window's decor view as the lookup root, so the content view must already be set. A second unbind
 * throws IllegalStateException.
 */
package com.beldario.passenger.ui.activity.mine.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class SecurityCenterActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private SecurityCenterActivity target;

  private View platformView;

  private View policeView;

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCenterActivity_ViewBinding(final SecurityCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from the source, and the message names
    // the field or method.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.center_security_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.center_security_btn_platform, "method 'onClick'");
    platformView = view;
    // The debouncing wrapper drops a repeat click that arrives before the previous one is
    // released. Both buttons share target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_security_btn_police, "method 'onClick'");
    policeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.center_security_titles);
    target.subtitles = res.getStringArray(R.array.center_security_subtitles);
  }

  @Override
  public void unbind() {
    SecurityCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released activity; titles and subtitles are left as they are.
    platformView.setOnClickListener(null);
    platformView = null;
    policeView.setOnClickListener(null);
    policeView = null;

    super.unbind();
  }
}
