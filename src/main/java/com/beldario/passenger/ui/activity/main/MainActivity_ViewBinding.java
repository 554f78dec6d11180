/*
 * Binds the main screen's views to fields of MainActivity and routes clicks on ten views to its
 * single onClick method, using ButterKnife's lookup helpers. The constructor looks up each view by
 * id in the given root, stores typed references on the activity and keeps the clickable views in
 * its own fields. unbind later nulls the activity's view fields, detaches each listener and then
 * runs the parent cleanup. It also copies a string array resource onto the activity, and unbind
 * may run only once.
 */
package com.beldario.passenger.ui.activity.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;
import com.beldario.passenger.widget.view.AnimatingLinearLayout;

public class MainActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Each of these untyped references keeps a clickable view so unbind can remove its listener,
   * including views that have no field on the activity.
   */
  private View viewIncompleteRoot;

  private View viewCity;

  private View viewAddressStart;

  private View viewAddressEnd;

  private View viewMine;

  private View viewNotice;

  private View viewQrcode;

  private View viewSafeText;

  private View viewSafeIcon;

  private View viewLocation;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has another type, so a layout change fails here at bind
    // time rather than as a later null.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.headRootView = Utils.findRequiredViewAsType(source, R.id.main_content_head_root, "field 'headRootView'", AnimatingLinearLayout.class);
    target.scrollingHeadRootView = Utils.findRequiredViewAsType(source, R.id.main_content_scrolling_head_root, "field 'scrollingHeadRootView'", AnimatingLinearLayout.class);
    target.scrollingRootView = Utils.findRequiredViewAsType(source, R.id.main_content_scrolling_root, "field 'scrollingRootView'", AnimatingLinearLayout.class);
    // Stored on the activity as a plain View, so no cast is needed; the same reference also goes
    // into viewIncompleteRoot for unbinding.
    view = Utils.findRequiredView(source, R.id.main_incomplete_root, "field 'incompleteRootView' and method 'onClick'");
    target.incompleteRootView = view;
    viewIncompleteRoot = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick, which receives the
        // clicked view and has to tell the sources apart from it.
        target.onClick(p0);
      }
    });
    target.tvStatusIncomplete = Utils.findRequiredViewAsType(source, R.id.main_incomplete_tv_status, "field 'tvStatusIncomplete'", TextView.class);
    target.tvStatusTipIncomplete = Utils.findRequiredViewAsType(source, R.id.main_incomplete_tv_status_tip, "field 'tvStatusTipIncomplete'", TextView.class);
    target.tvAddressStartIncomlete = Utils.findRequiredViewAsType(source, R.id.main_incomplete_tv_address_start, "field 'tvAddressStartIncomlete'", TextView.class);
    target.tvAddressEndIncomplete = Utils.findRequiredViewAsType(source, R.id.main_incomplete_tv_address_end, "field 'tvAddressEndIncomplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_tv_city, "field 'tvCity' and method 'onClick'");
    // Found untyped first and cast separately, because the untyped reference is what unbind needs
    // to clear the listener.
    target.tvCity = Utils.castView(view, R.id.main_tv_city, "field 'tvCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
    target.tvAddressStart = Utils.castView(view, R.id.main_tv_address_start, "field 'tvAddressStart'", TextView.class);
    viewAddressStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
    target.tvAddressEnd = Utils.castView(view, R.id.main_tv_address_end, "field 'tvAddressEnd'", TextView.class);
    viewAddressEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.main_map, "field 'mapView'", MapView.class);
    // This and the following icon views are bound only for clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.main_iv_mine, "method 'onClick'");
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_notice, "method 'onClick'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_qrcode, "method 'onClick'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The safety text and the safety icon are separate views with separate listeners, both ending
    // in the same onClick.
    view = Utils.findRequiredView(source, R.id.main_tv_safe, "method 'onClick'");
    viewSafeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_safe, "method 'onClick'");
    viewSafeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_location, "method 'onClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resources come from the source view's context, which for the one-argument constructor is the
    // window's decor view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Unlike the views, this array is not cleared in unbind.
    target.mainTitles = res.getStringArray(R.array.main_titles);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that hold views are reset; the activity keeps its string array.
    target.drawerLayout = null;
    target.headRootView = null;
    target.scrollingHeadRootView = null;
    target.scrollingRootView = null;
    target.incompleteRootView = null;
    target.tvStatusIncomplete = null;
    target.tvStatusTipIncomplete = null;
    target.tvAddressStartIncomlete = null;
    target.tvAddressEndIncomplete = null;
    target.tvCity = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.recyclerView = null;
    target.mapView = null;

    // Listeners are detached before the references are dropped, so no click reaches the activity
    // after unbinding.
    viewIncompleteRoot.setOnClickListener(null);
    viewIncompleteRoot = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewAddressStart.setOnClickListener(null);
    viewAddressStart = null;
    viewAddressEnd.setOnClickListener(null);
    viewAddressEnd = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewSafeText.setOnClickListener(null);
    viewSafeText = null;
    viewSafeIcon.setOnClickListener(null);
    viewSafeIcon = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;

    // The parent cleanup runs last, after this class has released everything it set.
    super.unbind();
  }
}
