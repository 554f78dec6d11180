/*
 * Links OrderServeActivity2's view fields, click handler and handle_titles array to a layout and
 * clears them again in unbind. Only the head root, the scrolling roots, the scrolling content and
 * the map are required; every other view is found with findViewById or an optional lookup and may
 * be null, so the same activity can bind to layouts that lack buttons or detail rows. Each
 * clickable view that is found gets a debouncing listener forwarding to target.onClick and is kept
 * in a field, so unbind can detach exactly the listeners that were attached.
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

public class OrderServeActivity2_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderServeActivity2 target;

  /**
   * Each of these fields is non-null only if its view existed in the bound layout and received a
   * listener.
   */
  private View viewIvSafe;

  private View viewIvClose;

  private View viewIvLocation;

  private View viewBtnAgain;

  private View viewBtnCancel;

  private View viewBtnPay;

  private View viewTvPriceDetail;

  @UiThread
  public OrderServeActivity2_ViewBinding(OrderServeActivity2 target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServeActivity2_ViewBinding(final OrderServeActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is missing, and the message names the field.
    target.headRootView = Utils.findRequiredView(source, R.id.order_serve_head_root, "field 'headRootView'");
    target.scrollingRootView = Utils.findRequiredView(source, R.id.order_serve_scrolling_root, "field 'scrollingRootView'");
    target.scrollingHeadRootView = Utils.findRequiredView(source, R.id.main_content_scrolling_head_root, "field 'scrollingHeadRootView'");
    target.scrollingContentRootView = Utils.findRequiredViewAsType(source, R.id.order_serve_scrolling_content_root, "field 'scrollingContentRootView'", LinearLayout.class);
    // Cancel, pay and again are optional: castView passes a null view through, leaving the field
    // null, and a listener is attached only when the view exists.
    view = source.findViewById(R.id.order_serve_btn_cancel);
    target.btnCancel = Utils.castView(view, R.id.order_serve_btn_cancel, "field 'btnCancel'", Button.class);
    if (view != null) {
      viewBtnCancel = view;
      // Every listener forwards to the same target.onClick, which has to tell the sources apart by
      // view id.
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
    // These two roots are stored as plain views with no type check and may be null.
    target.driverRootView = source.findViewById(R.id.order_serve_driver_root);
    target.priceRootView = source.findViewById(R.id.order_serve_price_root);
    // Optional lookups return null when the id is absent, so the activity must null-check these
    // fields before using them.
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.order_serve_tv_price, "field 'tvPrice'", TextView.class);
    // The price detail text is both stored and clickable, bound like the buttons above.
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
    // The map is required, so every layout bound here must contain order_serve_map.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.order_serve_map, "field 'mapView'", MapView.class);
    // Close, safety and location views are not stored on the target; they only get a click
    // listener, and only when present.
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
    Context context = source.getContext();
    Resources res = context.getResources();
    // Titles for the handle list are loaded from resources at bind time.
    target.handleTitles = res.getStringArray(R.array.handle_titles);
  }

  @Override
  public void unbind() {
    OrderServeActivity2 target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is reset so the activity holds no view references after unbinding.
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

    // These null checks mirror the optional binding: only listeners that were actually set are
    // cleared.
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

    // Superclass unbinding runs last, after this class has released its own fields.
    super.unbind();
  }
}
