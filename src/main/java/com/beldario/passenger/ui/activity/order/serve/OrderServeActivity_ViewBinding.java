/*
 * Wires the order-serve layout into the activity's fields and routes clicks from seven views to
 * the activity's single onClick(View), then undoes both in unbind. The base binding runs first, so
 * its own fields are set before this class looks anything up. Four root views and the map are
 * looked up as required, so binding fails at once if the layout lacks them. Every other view is
 * optional: a missing view leaves its field null and gets no listener. Each view that does get a
 * listener is kept in a matching field so unbind can detach it later.
 */
package com.beldario.passenger.ui.activity.order.serve;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class OrderServeActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderServeActivity target;

  /**
   * Holds the cancel button only while it carries a listener; stays null when the layout has no
   * such view, which unbind relies on. The other six view fields below follow the same rule.
   */
  private View viewBtnCancel;

  private View viewBtnPay;

  private View viewBtnAgain;

  private View viewTvPriceDetail;

  private View viewIvClose;

  private View viewIvSafe;

  private View viewIvLocation;

  @UiThread
  public OrderServeActivity_ViewBinding(OrderServeActivity target) {
    // Binding against the window's decor view lets lookups reach any view in the activity's whole
    // hierarchy, not just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServeActivity_ViewBinding(final OrderServeActivity target, View source) {
    // The superclass binds its own fields against the same source before any of this class's
    // lookups run.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException naming the quoted field when
    // the id is missing. The wrong-type variants also throw when the view has another class.
    target.headRootView = Utils.findRequiredView(source, R.id.order_serve_head_root, "field 'headRootView'");
    target.scrollingRootView = Utils.findRequiredView(source, R.id.order_serve_scrolling_root, "field 'scrollingRootView'");
    target.scrollingHeadRootView = Utils.findRequiredView(source, R.id.main_content_scrolling_head_root, "field 'scrollingHeadRootView'");
    target.scrollingContentRootView = Utils.findRequiredViewAsType(source, R.id.order_serve_scrolling_content_root, "field 'scrollingContentRootView'", LinearLayout.class);
    // Plain findViewById returns null when the layout has no such view. castView then yields a
    // null field, and the null check below skips the listener.
    view = source.findViewById(R.id.order_serve_btn_cancel);
    target.btnCancel = Utils.castView(view, R.id.order_serve_btn_cancel, "field 'btnCancel'", Button.class);
    if (view != null) {
      viewBtnCancel = view;
      // The debouncing listener lets one click through and drops the rapid repeats that follow it.
      // All bound views share the activity's onClick, which must tell them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.order_serve_btn_pay);
    target.btnPay = Utils.castView(view, R.id.order_serve_btn_pay, "field 'btnPay'", Button.class);
    if (view != null) {
      viewBtnPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.order_serve_btn_again);
    target.btnAgain = Utils.castView(view, R.id.order_serve_btn_again, "field 'btnAgain'", Button.class);
    if (view != null) {
      viewBtnAgain = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // These two roots are assigned without a type check, so they stay plain Views and are null
    // when absent.
    target.driverRootView = source.findViewById(R.id.order_serve_driver_root);
    target.priceRootView = source.findViewById(R.id.order_serve_price_root);
    // Optional lookups return null for a missing id, so the activity has to null-check each of
    // these fields before use.
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_price, "field 'tvPrice'", TextView.class);
    view = source.findViewById(R.id.order_serve_tv_price_detail);
    target.tvPriceDetail = Utils.castView(view, R.id.order_serve_tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    if (view != null) {
      viewTvPriceDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_time, "field 'tvTime'", TextView.class);
    target.tvAddressStart = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tvCarType = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPriceMode = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_price_mode, "field 'tvPriceMode'", TextView.class);
    target.tvStatus = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTip = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.tvCarNumber = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarBrand = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvCarModel = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarColor = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvDriverName = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverScore = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_driver_score, "field 'tvDriverScore'", TextView.class);
    target.ivCarType = Utils.findOptionalViewAsType(source, R.id.order_serve_iv_car_type, "field 'ivCarType'", ImageView.class);
    target.rvPriceDetail = Utils.findOptionalViewAsType(source, R.id.order_serve_rv_price_detail, "field 'rvPriceDetail'", RecyclerView.class);
    target.rvHandle = Utils.findOptionalViewAsType(source, R.id.order_serve_rv_handle, "field 'rvHandle'", RecyclerView.class);
    // The map view is the only required lookup among the detail widgets. A layout without it fails
    // at bind time rather than later in the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.order_serve_map, "field 'mapView'", MapView.class);
    // These three views only get click listeners and have no matching field on the activity. They
    // are still kept in fields so unbind can clear them.
    view = source.findViewById(R.id.order_serve_iv_close);
    if (view != null) {
      viewIvClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.main_iv_safe);
    if (view != null) {
      viewIvSafe = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.main_iv_location);
    if (view != null) {
      viewIvLocation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    // The handle titles come from the resources of the bound view's context, so they match that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.handleTitles = res.getStringArray(R.array.handle_titles);
  }

  @Override
  public void unbind() {
    OrderServeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently touching a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, leaving no stale
    // views in use after unbinding.
    target.headRootView = null;
    target.scrollingRootView = null;
    target.scrollingHeadRootView = null;
    target.scrollingContentRootView = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnAgain = null;
    target.driverRootView = null;
    target.priceRootView = null;
    target.tvPrice = null;
    target.tvPriceDetail = null;
    target.tvTime = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tvCarType = null;
    target.tvPriceMode = null;
    target.tvStatus = null;
    target.tvStatusTip = null;
    target.tvCarNumber = null;
    target.tvCarBrand = null;
    target.tvCarModel = null;
    target.tvCarColor = null;
    target.tvDriverName = null;
    target.tvDriverScore = null;
    target.ivCarType = null;
    target.rvPriceDetail = null;
    target.rvHandle = null;
    target.mapView = null;

    // Only views that were actually found have listeners to remove, so each one is checked for
    // null before detaching.
    if (viewBtnCancel != null) {
      viewBtnCancel.setOnClickListener(null);
      viewBtnCancel = null;
    }
    if (viewBtnPay != null) {
      viewBtnPay.setOnClickListener(null);
      viewBtnPay = null;
    }
    if (viewBtnAgain != null) {
      viewBtnAgain.setOnClickListener(null);
      viewBtnAgain = null;
    }
    if (viewTvPriceDetail != null) {
      viewTvPriceDetail.setOnClickListener(null);
      viewTvPriceDetail = null;
    }
    if (viewIvClose != null) {
      viewIvClose.setOnClickListener(null);
      viewIvClose = null;
    }
    if (viewIvSafe != null) {
      viewIvSafe.setOnClickListener(null);
      viewIvSafe = null;
    }
    if (viewIvLocation != null) {
      viewIvLocation.setOnClickListener(null);
      viewIvLocation = null;
    }

    // The superclass clears its own bindings last, mirroring the constructor, where it bound
    // first.
    super.unbind();
  }
}
