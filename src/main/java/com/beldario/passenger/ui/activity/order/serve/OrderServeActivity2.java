/*
 * Shows a single order on an AMap map with a bottom sheet of order details, and its behaviour
 * depends on the order's numeric status. onCreate asks the presenter for the detail.
 * showOrderDetail then picks a content layout, rebinds the views, and starts a route search, a
 * driver-position load or the pickup-circle pulse. Route results land in DriveRouteListener, which
 * redraws the markers and, when the driver is shown, fills movePoints and starts the presenter
 * timer. Each onTimerTick then pulses the circle or advances the car. An ACTION_ORDER_BROADCAST
 * broadcast reloads the detail, so the whole path runs again.
 */
package com.beldario.passenger.ui.activity.order.serve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.DrivePositionBean;
import com.beldario.passenger.bean.FeeBean;
import com.beldario.passenger.bean.OrderDetailBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.mine.security.SecurityCenterActivity;
import com.beldario.passenger.ui.activity.order.cancel.OrderCancelActivity;
import com.beldario.passenger.ui.activity.order.payment.OrderPaymentActivity;
import com.beldario.passenger.ui.activity.select.cartype.SelectCarTypeActivity;
import com.beldario.passenger.ui.adapter.FeeDetailAdapter;
import com.beldario.passenger.ui.adapter.OrderHandleAdapter;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;

import app.util.LogUtils;
import app.util.MapUtils;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.constants.AppConstants;

import app.overlay.AddressInfoWindowAdapter;
import app.overlay.RoutePathOverlay;

import app.contract.OrderServeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 等车页面、订单详情
 */
public class OrderServeActivity2
        extends BaseActivity<OrderServePresenter>
        implements OrderServeContract.OrderServeView {

    /**
     * Broadcast action that OrderBroadcastReceiver listens for. Any broadcast with this action
     * makes the screen reload the order detail from the presenter.
     */
    public static final String ACTION_ORDER_BROADCAST = "com.beldario.passenger.action.OrderBroadcastReceiver";

    @BindView(R.id.main_content_scrolling_head_root)
    public View scrollingHeadRootView;
    @BindView(R.id.order_serve_map)
    public MapView mapView;
    @BindView(R.id.order_serve_head_root)
    public View headRootView;
    @BindView(R.id.order_serve_scrolling_root)
    public View scrollingRootView;
    @BindView(R.id.order_serve_scrolling_content_root)
    public LinearLayout scrollingContentRootView;
    @BindView(R.id.order_serve_driver_root)
    @Nullable
    public View driverRootView;
    @BindView(R.id.order_serve_price_root)
    @Nullable
    public View priceRootView;

    @BindView(R.id.order_serve_iv_car_type)
    @Nullable
    public ImageView ivCarType;
    @BindView(R.id.order_serve_tv_time)
    @Nullable
    public TextView tvTime;
    @BindView(R.id.order_serve_tv_address_start)
    @Nullable
    public TextView tvAddressStart;
    @BindView(R.id.order_serve_tv_address_end)
    @Nullable
    public TextView tvAddressEnd;
    @BindView(R.id.order_serve_tv_price)
    @Nullable
    public TextView tvPrice;
    @BindView(R.id.order_serve_tv_price_mode)
    @Nullable
    public TextView tvPriceMode;
    @BindView(R.id.order_serve_tv_price_detail)
    @Nullable
    public TextView tvPriceDetail;
    @BindView(R.id.order_serve_rv_price_detail)
    @Nullable
    public RecyclerView rvPriceDetail;
    /**
     * The length of this array sets both the number of handle items and the grid's column count in
     * initHandleList. Its order must match the icons in getHandleIcon and the positions in
     * HandleItemClickListener.
     */
    @BindArray(R.array.handle_titles)
    public String[] handleTitles;
    @BindView(R.id.order_serve_rv_handle)
    @Nullable
    public RecyclerView rvHandle;
    @BindView(R.id.order_serve_tv_car_number)
    @Nullable
    public TextView tvCarNumber;
    @BindView(R.id.order_serve_tv_car_brand)
    @Nullable
    public TextView tvCarBrand;
    @BindView(R.id.order_serve_tv_car_model)
    @Nullable
    public TextView tvCarModel;
    @BindView(R.id.order_serve_tv_car_color)
    @Nullable
    public TextView tvCarColor;
    @BindView(R.id.order_serve_tv_car_type)
    @Nullable
    public TextView tvCarType;
    @BindView(R.id.order_serve_tv_driver_name)
    @Nullable
    public TextView tvDriverName;
    @BindView(R.id.order_serve_tv_driver_score)
    @Nullable
    public TextView tvDriverScore;
    @BindView(R.id.order_serve_tv_status)
    @Nullable
    public TextView tvStatus;
    @BindView(R.id.order_serve_tv_status_tip)
    @Nullable
    public TextView tvStatusTip;
    @BindView(R.id.order_serve_btn_cancel)
    @Nullable
    public Button btnCancel;
    @BindView(R.id.order_serve_btn_again)
    @Nullable
    public Button btnAgain;
    @BindView(R.id.order_serve_btn_pay)
    @Nullable
    public Button btnPay;

    /**
     * Created from scrollingRootView in initBottomSheet.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private AMap aMap;
    /**
     * Animates carMarker along movePathPoints. It is reused between ticks and recreated only when
     * startMovingMarker is called with true.
     */
    private MovingPointOverlay movingOverlay;
    private RouteSearch routeSearch;
    private Marker carMarker;
    /**
     * Created once, by addLocationMarker. A non-null value tells showWaitLocation and
     * showOrderDetail that the pickup circle already exists.
     */
    private Marker pickupMarker;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Set in showOrderDetail from AppConstants for the current status and shown by
     * bindOrderDetail.
     */
    private String statusText;
    private String statusTip;

    /**
     * Linear, so the pulse radius grows in direct proportion to elapsed time.
     */
    private final Interpolator pulseInterpolator = new LinearInterpolator();
    /**
     * cameraMoved stops later location fixes from recentring the map. mapLoaded gates the location
     * callback. routeToEnd decides whether a route overlay is drawn. showingDriver decides whether
     * the route feeds the car animation.
     */
    private boolean cameraMoved, routeToEnd, mapLoaded, showingDriver;
    private String orderId;
    /**
     * latitude and longitude hold the last non-zero device fix. accuracyRadius is the base radius
     * that the pulse scales.
     */
    private double latitude, longitude, accuracyRadius;
    /**
     * price is set only when status 501 or 502 is bound, and it stays 0 otherwise; the pay button
     * passes it on. driveMode is handed to every drive route query.
     */
    private int orderStatus, price, driveMode = 0;
    /**
     * Raw accuracy from the last fix. showWaitLocation overwrites it with 50 or 80 before drawing
     * the circle.
     */
    private float accuracy;
    /**
     * SystemClock.uptimeMillis() at the start of the current pulse cycle.
     */
    private long lastPulseTime;
    /**
     * Route points the car has not yet reached. onTimerTick consumes this list from the front.
     */
    private List<LatLng> movePoints = new ArrayList<>();
    /**
     * The window that the moving overlay animates. Once a driver route is loaded it holds two
     * points, and onTimerTick slides it forward one point per tick.
     */
    private List<LatLng> movePathPoints = new ArrayList<>();
    /**
     * Rebuilt from the order's from and to coordinates on every showOrderDetail.
     */
    private LatLonPoint startPoint, endPoint;
    /**
     * Last loaded detail. The "again" button and the driver call read it, so they need a detail to
     * have arrived.
     */
    private OrderDetailBean orderDetail;
    private Circle accuracyCircle;
    private OrderBroadcastReceiver orderReceiver;

    @Override
    public String getTag() {
        return OrderServeActivity2.class.getSimpleName();
    }

    @Override
    public OrderServePresenter createPresenter() {
        return new OrderServePresenter(this);
    }

    @Override
    public void initData() {
        // The order id read here is used by every later detail load, driver-position load, cancel
        // and pending-order update.
        orderId = getIntent().getStringExtra("orderId");
        registerOrderReceiver();
    }

    @Override
    public void initImmersionBar() {
        // The status bar is made transparent so the map can extend under it; initViews pads
        // headRootView by the status bar height to keep the header clear of it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色
                .init();
    }

    @Override
    public void initViews() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        headRootView.setPadding(0, statusBarHeight, 0, 0);
        initBottomSheet();
        ViewTreeObserver viewTreeObserver = scrollingHeadRootView.getViewTreeObserver();
        // Heights are zero before the first layout pass, so the map height is computed in a
        // global-layout callback.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scrollingHeadHeight = scrollingHeadRootView.getHeight();
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====scrollingHeadHeight=" + scrollingHeadHeight);
                int scrollingHeight = scrollingRootView.getHeight();
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====scrollingHeight=" + scrollingHeight);
                // The map fills the screen minus twice the bottom sheet head's height. For
                // example, a screen height of 2000 and a head of 300 give a map of 1400.
                int mapHeight = App.screenHeight - scrollingHeadHeight * 2;
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====mapHeight=" + mapHeight);
                //用代码来设置mapView高度
                CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight);
                mapView.setLayoutParams(lp);
                //只调用一次,不让后面的Global调用了
                ViewTreeObserver observer = scrollingHeadRootView.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate before initMap reads its map. initMap creates
        // routeSearch before the detail load, whose result may start a route search.
        mapView.onCreate(savedInstanceState);
        initMap();
        getPresenter().loadOrderDetail(orderId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state, so the bundle is forwarded to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_serve;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Notifies subscribers of the "mainActivity" RxBus key. The timer is stopped before the
        // overlay is destroyed, so no tick runs against a destroyed overlay.
        RxBus.getInstance().post("mainActivity", Boolean.TRUE);
        getPresenter().stopTimer();
        unregisterOrderReceiver();
        if (movingOverlay != null) {
            // The move listener is detached before destroy so no callback reaches the overlay
            // after it is released.
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.order_serve_iv_close, R.id.order_serve_btn_cancel,
            R.id.order_serve_btn_again, R.id.order_serve_tv_price_detail, R.id.order_serve_btn_pay,
            R.id.main_iv_location, R.id.main_iv_safe})
    @Optional
    public void onClick(View v) {
        // @Optional lets ButterKnife bind this handler even when some of these ids are missing
        // from the current content layout.
        switch (v.getId()) {
            case R.id.main_iv_safe:
                navigateTo(SecurityCenterActivity.class);
                break;
            case R.id.order_serve_iv_close:
                finish();
                break;
            case R.id.main_iv_location:
                // Recentres on the last device fix. moveCameraTo ignores zero coordinates, so
                // nothing happens before the first fix.
                moveCameraTo(latitude, longitude);
                break;
            case R.id.order_serve_tv_price_detail:
                if (rvPriceDetail.getVisibility() == View.VISIBLE) {
                    rvPriceDetail.setVisibility(View.GONE);
                    tvPriceDetail.setText(R.string.expand_detail);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_bottom);
                    // setCompoundDrawables uses the drawable's bounds, so they are set to its
                    // intrinsic size first, or the arrow would not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvPriceDetail.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rvPriceDetail.setVisibility(View.VISIBLE);
                    tvPriceDetail.setText(R.string.collapse);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_top);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvPriceDetail.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.order_serve_btn_cancel:
                OrderCancelActivity.start(this, orderId);
                break;
            case R.id.order_serve_btn_again:
                // Rebuilds the order's start and end as SearchAddressBean values with "0" as the
                // last argument. It opens car-type selection with request code 10 and closes this
                // screen.
                SearchAddressBean start = new SearchAddressBean(orderDetail.getFrom_name(), orderDetail.getFrom_address(),
                        orderDetail.getFrom_longitude(), orderDetail.getFrom_latitude(), "0");
                SearchAddressBean end = new SearchAddressBean(orderDetail.getTo_name(), orderDetail.getTo_address(),
                        orderDetail.getTo_longitude(), orderDetail.getTo_latitude(), "0");
                SelectCarTypeActivity.start(this, start, end, null, 10);
                finish();
                break;
            case R.id.order_serve_btn_pay:
                // Passes the amount stored by bindOrderDetail, which is 0 unless the loaded status
                // was 501 or 502.
                OrderPaymentActivity.start(this, 2, price);
                break;
            default:
                break;
        }
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(scrollingRootView);
        // Starts expanded. The callback only logs state changes, and onSlide does nothing.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtils.error(getTag(), "----setBottomSheetBehavior----onStateChanged----newState=" + newState + "=height=" + bottomSheet.getHeight() + "=isHideable=" + bottomSheetBehavior.isHideable());
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * false records this order as the pending one. true clears the stored id only when it equals
     * this order. For example, with "A" stored and this order "B", finishing B leaves "A" in
     * place.
     */
    private void updatePendingOrder(boolean isFinished) {
        if (isFinished) {
            String pendingOrderId = UserPreferences.getOrderId();
            if (!StringUtils.isBlank(pendingOrderId)) {
                if (pendingOrderId.equals(orderId)) {
                    UserPreferences.setOrderId(null);
                }
            }
        } else {
            UserPreferences.setOrderId(orderId);
        }
    }

    /*****************************************
     * 注册广播接收者
     *****************************************/
    private void registerOrderReceiver() {
        // Registered on the activity in initData and released in onDestroy. The filter holds only
        // ACTION_ORDER_BROADCAST.
        orderReceiver = new OrderBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(OrderServeActivity2.ACTION_ORDER_BROADCAST);
        registerReceiver(orderReceiver, filter);
    }

    private void unregisterOrderReceiver() {
        // The null check skips unregistering when registration never ran.
        if (orderReceiver != null) {
            getContext().unregisterReceiver(orderReceiver);
        }
    }

    /**
     * Maps handle indexes 0 to 4 to their icons. Any other index returns 0, which means no image.
     */
    private int getHandleIcon(int i) {
        int imageId = 0;
        switch (i) {
            case 0:
                imageId = R.mipmap.icon_order_serve1;
                break;
            case 1:
                imageId = R.mipmap.icon_order_serve22;
                break;
            case 2:
                imageId = R.mipmap.icon_order_serve3;
                break;
            case 3:
                imageId = R.mipmap.icon_order_serve4;
                break;
            case 4:
                imageId = R.mipmap.icon_order_serve55;
                break;
            default:
                break;
        }
        return imageId;
    }

    private void initMap() {
        LogUtils.error(getTag(), statusText + "----1111----initMap----");
        // Reuses an existing map object, so calling this again does not fetch a new one.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_gps_locked));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(AppConstants.COLOR_PRIMARY);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(AppConstants.COLOR_PRIMARY_TRANSLUCENT);
        myLocationStyle.myLocationType(5);
        // Requests a location update every 3000 ms; each one arrives in MyLocationListener.
        myLocationStyle.interval(3000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new MyLocationListener());
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        // The RouteSearch constructor can throw AMapException. The exception is only printed, and
        // routeSearch stays null.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new DriveRouteListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void moveCameraTo(double latitude, double longitude) {
        // A zero latitude or longitude is treated as "no fix" and skipped. A successful move sets
        // cameraMoved, so the location and map-loaded callbacks stop calling showWaitLocation.
        if (latitude != 0 && longitude != 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            LogUtils.error(getTag(), statusText + "----1111----initMap----moveCamera----longitude-" + longitude + "-latitude-" + latitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            cameraMoved = true;
        }
    }

    private void showWaitLocation() {
        // Acts only for status 202. It centres on the order's pickup point, not the device, and
        // draws the circle only the first time, while pickupMarker is null.
        if (orderStatus == 202) {
            moveCameraTo(startPoint.getLatitude(), startPoint.getLongitude());
            if (pickupMarker == null) {
                // Snaps the accuracy to one of two radii. For example, 32 becomes 50, and 65
                // becomes 80.
                if (accuracy <= 50) {
                    accuracy = 50;
                } else {
                    accuracy = 80;
                }
                addLocationMarker(accuracy);
            }
        }
    }

    private void updateMarkers() {
        // Called after each route result clears the map. Statuses 402 to 404 get only the start
        // marker, 405 and 406 only the end marker, and every other status gets both.
        switch (orderStatus) {
            case 402:
            case 403:
            case 404:
                addStartMarker();
                break;
            case 405:
            case 406:
                addEndMarker();
                break;
            default:
                addStartMarker();
                addEndMarker();
                break;
        }
    }

    /**
     * The first call creates the pickup marker and circle, and later calls move and resize them.
     * accuracyRadius keeps the base radius that onTimerTick pulses around, and the 30L timer drives
     * that pulse.
     */
    private void addLocationMarker(float accuracy) {
        LogUtils.error(getTag(), statusText + "----1111----initMap----addLocationMarker----accuracy=" + accuracy);
        LatLng startLocation = MapUtils.toLatLng(startPoint);
        if (pickupMarker == null) {
            addPickupMarker(startLocation);
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(startLocation)
                    .fillColor(AppConstants.COLOR_GREEN_TRANSLUCENT)
                    .strokeColor(AppConstants.COLOR_GREEN)
                    .strokeWidth(0)
                    .radius(accuracy)
            );
        } else {
            pickupMarker.setPosition(startLocation);
            accuracyCircle.setCenter(startLocation);
            accuracyCircle.setRadius(accuracy);
        }
        // The base is read back from the circle, so later pulses scale from the radius actually in
        // use.
        accuracyRadius = accuracyCircle.getRadius();
        // Resetting the clock makes the pulse start again from the base radius.
        lastPulseTime = SystemClock.uptimeMillis();
        getPresenter().startTimer(30L);
    }

    private void addPickupMarker(LatLng latLng) {
        AddressInfoWindowAdapter adapter = new AddressInfoWindowAdapter(this, false);
        // The map's info window adapter is set before showInfoWindow, so the title is rendered by
        // this adapter.
        aMap.setInfoWindowAdapter(adapter);
        pickupMarker = aMap.addMarker(new MarkerOptions().title(getResources().getString(R.string.default_wait_call))
                .zIndex(1).icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start)).position(latLng));
        pickupMarker.showInfoWindow();
    }

    private void addStartMarker() {
        // The old marker is removed first, so repeated route results do not stack duplicate start
        // markers.
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        startMarker = aMap.addMarker(new MarkerOptions()
                .position(MapUtils.toLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start))
                .title("起点"));
    }

    private void addEndMarker() {
        // Same removal as addStartMarker, so only one end marker exists.
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(MapUtils.toLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end))
                .title("终点"));
    }

    private void calculateDriveRoute(LatLonPoint start, LatLonPoint end) {
        // If either point is null, no search is made and no callback follows. Otherwise the result
        // arrives asynchronously in DriveRouteListener.onDriveRouteSearched.
        if (start != null && end != null) {
            LogUtils.error(getTag(), statusText + "----1111----initMap----calculateDriveRoute----");
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    private void showFeeDetail(List<FeeBean> feeItems) {
        // Layouts without a price section have no priceRootView, and the method returns before
        // touching the list views.
        if (priceRootView == null) {
            return;
        }
        // A non-empty list shows the toggle but keeps the list collapsed until the user taps it. A
        // null or empty list hides both.
        if (feeItems != null && feeItems.size() > 0) {
            tvPriceDetail.setVisibility(View.VISIBLE);
            rvPriceDetail.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvPriceDetail.setLayoutManager(layoutManager);
            rvPriceDetail.addItemDecoration(new MarginItemDecoration(getContext()));
            FeeDetailAdapter adapter = new FeeDetailAdapter(getContext(), feeItems);
            rvPriceDetail.setAdapter(adapter);
        } else {
            tvPriceDetail.setVisibility(View.GONE);
            rvPriceDetail.setVisibility(View.GONE);
        }
    }

    private void initHandleList() {
        if (rvHandle == null) {
            return;
        }
        // One item per title, with items 1 and 4 marked selected.
        List<AdapterBean> beans = new ArrayList<>();
        for (int i = 0; i < handleTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(handleTitles[i]);
            bean.setImageId(getHandleIcon(i));
            if (i == 1 || i == 4) {
                bean.setSelected(true);
            }
            beans.add(bean);
        }

        // The column count equals the number of titles, so all items sit in one row. Nested
        // scrolling is turned off so the bottom sheet handles scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), handleTitles.length);
        rvHandle.setLayoutManager(gridLayoutManager);
        rvHandle.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<AdapterBean> adapter = new OrderHandleAdapter(getContext(), beans);
        adapter.setOnItemClickListener(new HandleItemClickListener());
        rvHandle.setAdapter(adapter);
    }

    /**
     * Needs orderDetail, orderStatus, statusText and statusTip set by showOrderDetail first. The
     * driver section is shown only when the driver name is non-blank.
     */
    private void bindOrderDetail() {
        setTextIfPresent(tvTime, orderDetail.getUse_at());
        setTextIfPresent(tvAddressStart, orderDetail.getFrom_name());
        setTextIfPresent(tvAddressEnd, orderDetail.getTo_name());
        setTextIfPresent(tvPrice, MapUtils.centToYuan(orderDetail.getPrice()));
        setTextIfPresent(tvCarType, AppConstants.getCarTypeName(orderDetail.getCar_type()));
        setTextIfPresent(tvPriceMode, AppConstants.getPriceModeText(orderDetail.getPriceMode()));
        setTextIfPresent(tvCarNumber, orderDetail.getCar_license_plate());
        setTextIfPresent(tvCarBrand, orderDetail.getCar_brand());
        setTextIfPresent(tvCarModel, orderDetail.getCar_model());
        setTextIfPresent(tvCarColor, orderDetail.getCar_color());
        setTextIfPresent(tvDriverName, StringUtils.formatDriverName(orderDetail.getDrive_name()));
        setTextIfPresent(tvDriverScore, orderDetail.getDrive_star());
        setVisibleIf(driverRootView, StringUtils.isBlank(orderDetail.getDrive_name()) ? false : true);
        initHandleList();
        switch (orderStatus) {
            // Statuses 502 and 501 both show the price, the fee detail and a tip built from
            // formatted distance plus duration. Only 501 shows the pay button.
            case 502:
                setTextIfPresent(tvStatus, statusText);
                String subTitle = MapUtils.formatDistance(orderDetail.getDistance()) + MapUtils.formatDuration(orderDetail.getTime());
                setTextIfPresent(tvStatusTip, getResources().getString(R.string.default_complete_subtitle, subTitle));
                price = orderDetail.getPrice();
                setVisibleIf(priceRootView, true);
                setVisibleIf(btnPay, false);
                setVisibleIf(btnAgain, false);
                showFeeDetail(orderDetail.getGet_fee_item());
                break;
            case 501:
                setTextIfPresent(tvStatus, statusText);
                String distanceAndDuration = MapUtils.formatDistance(orderDetail.getDistance()) + MapUtils.formatDuration(orderDetail.getTime());
                setTextIfPresent(tvStatusTip, getResources().getString(R.string.default_complete_subtitle, distanceAndDuration));
                price = orderDetail.getPrice();
                setVisibleIf(priceRootView, true);
                setVisibleIf(btnPay, true);
                setVisibleIf(btnAgain, false);
                showFeeDetail(orderDetail.getGet_fee_item());
                break;
            // Every other status hides the price and fee detail, shows the "again" button and uses
            // the waiting tip text.
            default:
                setTextIfPresent(tvStatus, statusText);
                setTextIfPresent(tvStatusTip, statusTip);
                setVisibleIf(priceRootView, false);
                setVisibleIf(btnPay, false);
                setVisibleIf(btnAgain, true);
                showFeeDetail(null);
                break;
        }
    }

    /**
     * A missing view is skipped, so one call works across all content layouts.
     */
    private void setTextIfPresent(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * false uses GONE rather than INVISIBLE, so the hidden view takes no space.
     */
    private void setVisibleIf(View view, boolean visibled) {
        if (view != null) {
            if (visibled) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderServeActivity2.class);
        // The extra key must match the one initData reads.
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        // Stops any pulse or car animation from the previous status before the new status decides
        // what runs. A null detail changes nothing.
        getPresenter().stopTimer();
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            startPoint = new LatLonPoint(orderDetail.getFrom_latitude(), orderDetail.getFrom_longitude());
            endPoint = new LatLonPoint(orderDetail.getTo_latitude(), orderDetail.getTo_longitude());
            orderStatus = orderDetail.getStatus();
            statusText = AppConstants.getDriverDispatchStatusText(orderStatus);
            statusTip = AppConstants.getWaitingStatusText(orderStatus);
            LogUtils.error(getTag(), statusText + "----2222----showOrderDetail----");

            int layoutId = R.layout.layout_order_serve_cancel;
            // Statuses 402 to 406 store the order as pending, use the handle layout and request
            // the driver position, whose result arrives in showDrivePosition. The finished-style
            // statuses draw the start-to-end route without the driver.
            switch (orderStatus) {
                case 402:
                case 403:
                case 404:
                case 405:
                case 406:
                    updatePendingOrder(false);
                    layoutId = R.layout.layout_order_serve_handle;
                    getPresenter().loadDriverPosition(orderId, false);
                    break;
                case 502:
                    // Statuses 502 and 601 to 701 clear the pending order. Status 501 below keeps
                    // it, although it draws the same route.
                    updatePendingOrder(true);
                    routeToEnd = true;
                    showingDriver = false;
                    calculateDriveRoute(startPoint, endPoint);
                    break;
                case 601:
                case 602:
                case 604:
                case 605:
                case 701:
                    updatePendingOrder(true);
                    routeToEnd = true;
                    showingDriver = false;
                    calculateDriveRoute(startPoint, endPoint);
                    break;
                case 501:
                    updatePendingOrder(false);
                    routeToEnd = true;
                    showingDriver = false;
                    calculateDriveRoute(startPoint, endPoint);
                    break;
                case 202:
                    updatePendingOrder(false);
                    layoutId = R.layout.layout_order_serve_wait;
                    // A reload keeps the accuracy circle already shown; its pulse starts again.
                    if (pickupMarker != null) {
                        getPresenter().startTimer(30L);
                    }
                    break;
                default:
                    // An unlisted status has no content layout; the shown content stays.
                    return;
            }
            // Inflated without a parent; the layout params are given when it is added to the
            // content container.
            View childView = getLayoutInflater().inflate(layoutId, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The old content is removed, so exactly one content layout is shown at a time.
            scrollingContentRootView.removeAllViews();
            scrollingContentRootView.addView(childView, lp);
            // The previous binding is released before binding again over the whole activity, so
            // the @Nullable fields point at the new layout's views.
            if (unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
            }
            unbinder = ButterKnife.bind(this);
            // Runs last, because it fills views that exist only after the rebinding above.
            bindOrderDetail();
        }
    }

    @Override
    public void showDrivePosition(DrivePositionBean drivePosition, boolean showDialog) {
        // The driver's position becomes the route origin. For 405 and 406 the route goes to the
        // destination and is drawn. For other statuses it goes to the pickup point with routeToEnd
        // false, so only the car animation is shown.
        if (drivePosition != null) {
            LogUtils.error(getTag(), statusText + "----3333----showDrivePosition----");
            LatLonPoint orderStart = new LatLonPoint(drivePosition.getLatitude(), drivePosition.getLongitude());
            if (orderStatus == 405 || orderStatus == 406) {
                routeToEnd = true;
                showingDriver = true;
                calculateDriveRoute(orderStart, endPoint);
            } else {
                routeToEnd = false;
                showingDriver = true;
                calculateDriveRoute(orderStart, startPoint);
            }
        }
    }

    /**
     * Returns the live list, so callers change the field itself.
     */
    private List<LatLng> getMovePoints() {
        return movePoints;
    }

    private List<LatLng> getMovePathPoints() {
        return movePathPoints;
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // Status 202 pulses the circle. Statuses 402 to 406 advance the car. Other statuses ignore
        // ticks.
        switch (orderStatus) {
            case 202:
                // 定位圈半径随时间脉动，每2秒重新开始
                float elapsed = (SystemClock.uptimeMillis() - lastPulseTime) / 1000f;
                // LinearInterpolator returns its input, so radius = (elapsed + 1) × base. For
                // example, a base of 50 at 1.5 s gives 125. The reset below keeps the radius
                // between the base and about three times the base.
                double radius = (pulseInterpolator.getInterpolation(elapsed) + 1) * accuracyRadius;
                accuracyCircle.setRadius(radius);
                if (elapsed > 2) {
                    lastPulseTime = SystemClock.uptimeMillis();
                }
                break;
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
                // While more than two points remain, the window drops its oldest point and takes
                // the next route point. For example, 5 remaining points allow three ticks (5 to 4
                // to 3 to 2), and then the timer stops.
                if (movePoints.size() > 2) {
                    if (movePathPoints.size() != 0) {
                        movePathPoints.remove(0);
                        movePathPoints.add(movePoints.remove(0));
                    } else {
                        movePathPoints.add(movePoints.remove(0));
                        movePathPoints.add(movePoints.remove(0));
                    }
                    startMovingMarker(false);
                } else {
                    getPresenter().stopTimer();
                }
                break;
            default:
                break;
        }
    }

    private void startMovingMarker(boolean isClearInfoWindow) {
        // false continues the same car and overlay. true, used for a fresh route, removes the
        // marker and destroys the overlay so both are rebuilt.
        LogUtils.error(getTag(), statusText + "----1111----initMap----showMoveMarker----runPoints.size=" + getMovePathPoints().size());
        // build the bounding box for map center
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The camera fits the route points not yet reached, inset by the map_padding dimension.
        for (int i = 0; i < movePoints.size(); i++) {
            builder = builder.include(movePoints.get(i));
        }
        LatLngBounds bounds = builder.build();
        int padding = (int) getResources().getDimension(R.dimen.map_padding);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));

        if (carMarker != null && isClearInfoWindow) {
            carMarker.remove();
            carMarker = null;
        }
        if (carMarker == null) {
            carMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car3))
            );
        }
        // The info window adapter is installed only when no overlay exists yet.
        if (movingOverlay == null) {
            AddressInfoWindowAdapter adapter = new AddressInfoWindowAdapter(this, false);
            aMap.setInfoWindowAdapter(adapter);
        } else if (isClearInfoWindow) {
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
            movingOverlay = null;
        }
        if (movingOverlay == null) {
            movingOverlay = new MovingPointOverlay(aMap, carMarker);
        }

        // SpatialRelationUtil returns an index and a nearest point on the window for the window's
        // first point. The entry at that index is replaced with the first point, and the sublist
        // from that index onward is what the overlay animates.
        LatLng currentPoint = getMovePathPoints().get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(getMovePathPoints(), currentPoint);
        getMovePathPoints().set(pair.first, currentPoint);
        List<LatLng> end = getMovePathPoints().subList(pair.first, getMovePathPoints().size());

        movingOverlay.setPoints(end);
        movingOverlay.setTotalDuration(5); //设置车的移动时间
        movingOverlay.startSmoothMove();
    }

    /**
     * Handles results of the asynchronous drive search started by calculateDriveRoute. Only the
     * first path is used.
     */
    public class DriveRouteListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
            LogUtils.error(getTag(), statusText + "----1111----initMap----OnRouteSearchListener----onDriveRouteSearched----rCode=" + rCode);
            // Clears markers and overlays but keeps the my-location layer. updateMarkers then
            // redraws the start and end markers for the current status.
            aMap.clear(true);
            // Other codes only log and leave the map cleared.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 解析result获取规划方案
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        updateMarkers();
                        int distance = (int) drivePath.getDistance();
                        int duration = (int) drivePath.getDuration();
                        String des = MapUtils.formatDistance(distance) + MapUtils.formatDuration(duration);
                        LogUtils.error(getTag(), "----OnRouteSearchListener----onDriveRouteSearched----des=" + des);
                        // The full route line is drawn only when routeToEnd is set. With
                        // showingDriver set, the overlay is told it is tracking the driver.
                        if (routeToEnd) {
                            RoutePathOverlay routePathOverlay = new RoutePathOverlay(getContext(), aMap, drivePath,
                                    driveRouteResult.getStartPos(),
                                    driveRouteResult.getTargetPos(), null);
                            routePathOverlay.setNodeIconVisible(false);
                            routePathOverlay.setColorfulLine(false);
                            routePathOverlay.setTrackingDriver(showingDriver);
                            routePathOverlay.removeFromMap();
                            routePathOverlay.addToMap();
                            routePathOverlay.zoomToSpan();
                        }
                        // For a driver route, all step polylines are flattened in order into
                        // movePoints. The first two points move into the moving window. At least
                        // two points are needed, and the timer period here is the interval at
                        // which onTimerTick advances the car.
                        if (showingDriver) {
                            if (getMovePoints() != null && getMovePoints().size() > 0) {
                                getMovePoints().clear();
                            }
                            if (getMovePathPoints() != null && getMovePathPoints().size() > 0) {
                                getMovePathPoints().clear();
                            }
                            // Points of each step are appended in step order, so the flattened
                            // list runs continuously from origin to target.
                            List<DriveStep> drivePaths = drivePath.getSteps();
                            LogUtils.error(getTag(), "----OnRouteSearchListener----onDriveRouteSearched----steps.size=" + drivePaths.size());
                            for (int i = 0; i < drivePaths.size(); i++) {
                                DriveStep driveStep = drivePaths.get(i);
                                List<LatLonPoint> polyline = driveStep.getPolyline();
                                LogUtils.error(getTag(), "----OnRouteSearchListener----onDriveRouteSearched----polyline.size=" + polyline.size());
                                for (int m = 0; m < polyline.size(); m++) {
                                    LatLonPoint temp = polyline.get(m);
                                    getMovePoints().add(MapUtils.toLatLng(temp));
                                }
                            }
                            getMovePathPoints().add(getMovePoints().remove(0));
                            getMovePathPoints().add(getMovePoints().remove(0));
                            startMovingMarker(true);
                            getPresenter().startTimer(AppConstants.FIVE_SECONDS_MS);
                        }
                    } else {
                        // A successful code with no paths, or a null result or path list, shows
                        // the search error toast.
                        showToast(R.string.error_search);
                    }
                } else {
                    showToast(R.string.error_search);
                }
            }
        }

        /**
         * Only drive routes are requested here, so the bus, ride and walk callbacks do nothing.
         */
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        }
    }

    /**
     * Receives the periodic fixes requested in initMap.
     */
    public class MyLocationListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            LogUtils.error(getTag(), statusText + "----1111----initMap----OnMyLocationChangeListener---location.getLongitude=" + location.getLongitude() + "=location.getLatitude=" + location.getLatitude() + "=location.getAccuracy=" + location.getAccuracy());
            // A fix with a zero coordinate is ignored entirely. A valid one is stored, and it
            // triggers showWaitLocation only after the map has loaded and before the camera has
            // moved.
            if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                accuracy = location.getAccuracy();
                if (!cameraMoved && mapLoaded) {
                    showWaitLocation();
                }
            }
        }
    }

    /**
     * Together with MyLocationListener, whichever of map load and location fix comes later makes
     * the first showWaitLocation call. That call does nothing until a detail with status 202 has
     * been loaded.
     */
    public class MapLoadedListener implements AMap.OnMapLoadedListener {

        @Override
        public void onMapLoaded() {
            LogUtils.error(getTag(), statusText + "----1111----initMap----OnMapLoadedListener---");
            mapLoaded = true;
            if (!cameraMoved) {
                showWaitLocation();
            }
        }
    }


    public class HandleItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View v, int position) {
            // Position 0 dials "110". Position 2 calls the driver's phone from the loaded detail.
            // Position 3 opens cancellation. Positions 1 and 4, the selected items, do nothing.
            switch (position) {
                case 0:
                    makePhoneCall("110");
                    break;
                case 2:
                    makePhoneCall(orderDetail.getDrive_phone());
                    break;
                case 3:
                    OrderCancelActivity.start(OrderServeActivity2.this, orderId);
                    break;
                default:
                    break;
            }
        }
    }

    public class OrderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A match reloads the detail, which runs showOrderDetail again with the current
            // status.
            if (action.equals(ACTION_ORDER_BROADCAST)) {
                getPresenter().loadOrderDetail(orderId);
            }
        }
    }

}
