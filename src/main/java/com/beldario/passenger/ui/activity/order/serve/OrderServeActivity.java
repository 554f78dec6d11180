/*
 * Shows one ride order on a map, with a bottom sheet whose content changes with the order's
 * status. onCreate prepares the map and asks the presenter for the order detail. showOrderDetail
 * then records the start and end points, picks a content layout for the status, rebinds and fills
 * the views, and either requests a driving route or asks for the driver's position. Route results
 * come back asynchronously to DriveRouteSearchListener, which redraws markers and the route and,
 * when following the driver, starts the presenter's timer; each onTimerTick then either polls the
 * driver position or animates the waiting circle. A broadcast with ORDER_BROADCAST_ACTION reloads
 * the detail and repeats the whole path.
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
import android.view.View;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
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

import java.util.ArrayList;
import java.util.List;

import app.contract.OrderServeContract;

/**
 * 订单服务界面
 */
public class OrderServeActivity extends BaseActivity<OrderServePresenter> implements OrderServeContract.OrderServeView {
    /**
     * Action string that other components broadcast to make this screen reload its order; the
     * receiver registered in initData filters on exactly this value.
     */
    public static final String ORDER_BROADCAST_ACTION = "com.beldario.passenger.action.OrderBroadcastReceiver";
    /**
     * Last non-null detail from the presenter; showOrderInfo and the call-again and contact-driver
     * clicks read it, so they rely on showOrderDetail having run at least once.
     */
    private OrderDetailBean orderDetail;
    @BindArray(R.array.handle_titles)
    public String[] handleTitles;
    @BindView(R.id.order_serve_head_root)
    public View headRootView;
    @BindView(R.id.order_serve_map)
    public MapView mapView;//地图
    @BindView(R.id.order_serve_scrolling_root)
    public View scrollingRootView;
    @BindView(R.id.main_content_scrolling_head_root)
    public View scrollingHeadRootView;
    @Nullable
    @BindView(R.id.order_serve_btn_again)
    public Button btnAgain;
    /**
     * Created in registerOrderReceiver and unregistered in onDestroy.
     */
    private OrderBroadcastReceiver receiver;
    @Nullable
    @BindView(R.id.order_serve_btn_cancel)
    public Button btnCancel;
    @Nullable
    @BindView(R.id.order_serve_btn_pay)
    public Button btnPay;
    @Nullable
    @BindView(R.id.order_serve_driver_root)
    public View driverRootView;
    @Nullable
    @BindView(R.id.order_serve_iv_car_type)
    public ImageView ivCarType;
    @Nullable
    @BindView(R.id.order_serve_tv_address_end)
    public TextView tvAddressEnd;
    @Nullable
    @BindView(R.id.order_serve_tv_address_start)
    public TextView tvAddressStart;
    @Nullable
    @BindView(R.id.order_serve_tv_car_brand)
    public TextView tvCarBrand;
    @Nullable
    @BindView(R.id.order_serve_tv_car_color)
    public TextView tvCarColor;
    @Nullable
    @BindView(R.id.order_serve_tv_car_model)
    public TextView tvCarModel;
    @Nullable
    @BindView(R.id.order_serve_tv_car_number)
    public TextView tvCarNumber;
    @Nullable
    @BindView(R.id.order_serve_tv_car_type)
    public TextView tvCarType;
    @Nullable
    @BindView(R.id.order_serve_tv_driver_name)
    public TextView tvDriverName;
    @Nullable
    @BindView(R.id.order_serve_tv_driver_score)
    public TextView tvDriverScore;
    @Nullable
    @BindView(R.id.order_serve_tv_price)
    public TextView tvPrice;
    @Nullable
    @BindView(R.id.order_serve_tv_price_mode)
    public TextView tvPriceMode;
    @Nullable
    @BindView(R.id.order_serve_tv_status)
    public TextView tvStatus;
    @Nullable
    @BindView(R.id.order_serve_tv_time)
    public TextView tvTime;
    @Nullable
    @BindView(R.id.order_serve_rv_handle)
    public RecyclerView rvHandle;
    @Nullable
    @BindView(R.id.order_serve_price_root)
    public View priceRootView;
    @Nullable
    @BindView(R.id.order_serve_tv_status_tip)
    public TextView tvStatusTip;
    @Nullable
    @BindView(R.id.order_serve_tv_price_detail)
    public TextView tvPriceDetail;
    @Nullable
    @BindView(R.id.order_serve_rv_price_detail)
    public RecyclerView rvPriceDetail;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    @BindView(R.id.order_serve_scrolling_content_root)
    public LinearLayout scrollingContentRootView;
    /**
     * Read from the launching intent in initData; used for every presenter request and compared
     * with the stored current order in updateCurrentOrder.
     */
    private String orderId;
    /**
     * Set only in showOrderDetail; it drives the layout choice, the marker choice, what a timer
     * tick does and whether the waiting circle is shown.
     */
    private int orderStatus;//订单状态
    private String statusText;
    private String statusTip;
    /**
     * Copied from the detail only for statuses 501 and 502 in showOrderInfo; the pay button passes
     * it on, and otherwise it keeps its earlier value.
     */
    private int price;//应付金额价格
    /**
     * Together with cameraMoved this lets the first usable map-load or location event centre the
     * camera once; after moveCamera succeeds, later location fixes leave the camera alone.
     */
    private boolean mapLoaded;//地图是否加载完成
    private boolean cameraMoved;//移动地图中心点的camera是否已经执行过了
    /**
     * Set just before each calculateDriveRoute call and read when the asynchronous result arrives,
     * so both flags must describe the request in flight.
     */
    private boolean routeToDestination;//true--绘制路线；false--不绘制路线
    private boolean tracksDriver;//true--司机追踪路线；false--不是司机追踪路线
    private int drivingStrategy;//高德路径规划所使用的策略
    private double myLatitude, myLongitude;//我的位置经纬度
    private LatLonPoint fromPoint;//起点
    private LatLonPoint toPoint;//终点
    private AMap aMap;
    private RouteSearch routeSearch;
    private MovingPointOverlay movingOverlay;
    private Marker carMarker;
    private Marker locationMarker;
    private Marker startMarker, endMarker;
    private Circle accuracyCircle;
    private float locationAccuracy;
    /**
     * Radius the pulse starts from, captured in showLocationAccuracy; onTimerTick scales it
     * between about one and three times.
     */
    private double baseRadius;//GPS定位准确半径
    /**
     * A linear interpolator returns its input unchanged, so the pulse grows at a constant rate.
     */
    private final Interpolator interpolator = new LinearInterpolator();
    /**
     * Uptime in milliseconds at which the current pulse cycle began.
     */
    private long lastRadiusTime;

    /**
     * 订单广播接收器
     */
    public class OrderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the detail when the action matches; the reply arrives through
            // showOrderDetail, which rebuilds the sheet and restarts route or tracking work.
            String action = intent.getAction();
            if (action.equals(ORDER_BROADCAST_ACTION)) {
                //重新请求订单详情
                getPresenter().loadOrderDetail(orderId);
            }
        }

    }

    public static void start(Activity activity, String orderId) {
        // The extra key here must match the one initData reads, or orderId ends up null.
        Intent intent = new Intent(activity, OrderServeActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public String getTag() {
        return OrderServeActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_serve;
    }

    @Override
    public OrderServePresenter createPresenter() {
        return new OrderServePresenter(this);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        // A reload first drops the car marker and stops any timer, so polling for the old status
        // cannot carry into the new one; the paths below start the timer again when needed.
        removeCarMarker();
        getPresenter().stopTimer();
        // A null detail changes nothing else, though the car marker and timer stay cleared.
        if (orderDetailBean != null) {
            orderDetail = orderDetailBean;
            fromPoint = new LatLonPoint(orderDetailBean.getFrom_latitude(), orderDetailBean.getFrom_longitude());
            toPoint = new LatLonPoint(orderDetailBean.getTo_latitude(), orderDetailBean.getTo_longitude());
            orderStatus = orderDetailBean.getStatus();
            statusText = AppConstants.getDriverDispatchStatusText(orderStatus);
            statusTip = AppConstants.getWaitingStatusText(orderStatus);
            LogUtils.error(getTag(), statusText + "----2222----showOrderDetail----");
            int contentId = 0;
            // Each listed status picks a content layout and its map work: 202 waits with a pulsing
            // circle, 501 and the ended group draw the full start-to-end route without tracking,
            // and 402 to 406 fetch the driver position, which leads to a tracked route in
            // showDrivePosition.
            switch (orderStatus) {
                case 202:
                    //等待接单
                    updateCurrentOrder(false);
                    contentId = R.layout.layout_order_serve_wait;
                    // A reload keeps the accuracy circle already shown; its pulse starts again.
                    if (locationMarker != null) {
                        getPresenter().startTimer(30L);
                    }
                    break;
                case 501:
                    //订单已完成（待付款）
                    updateCurrentOrder(false);
                    contentId = R.layout.layout_order_serve_cancel;
                    routeToDestination = true;
                    tracksDriver = false;
                    calculateDriveRoute(fromPoint, toPoint);
                    break;
                case 502:
                case 601:
                case 602:
                case 604:
                case 605:
                case 701:
                    //订单已结束
                    updateCurrentOrder(true);
                    contentId = R.layout.layout_order_serve_cancel;
                    routeToDestination = true;
                    tracksDriver = false;
                    calculateDriveRoute(fromPoint, toPoint);
                    break;
                case 402:
                case 403:
                case 404:
                case 405:
                case 406:
                    //服务中
                    updateCurrentOrder(false);
                    contentId = R.layout.layout_order_serve_handle;
                    getPresenter().loadDriverPosition(orderId, false);
                    break;
                default:
                    // An unlisted status has no content layout; the shown content stays.
                    return;
            }
            View view = getLayoutInflater().inflate(contentId, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Replacing the children swaps the whole sheet body; nothing from the previous layout
            // is kept.
            scrollingContentRootView.removeAllViews();
            scrollingContentRootView.addView(view, params);
            // Rebinding is required because the optional fields still point at views of the
            // removed layout; binding again resolves them in the new one and sets those absent
            // from it to null.
            if (unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
            }
            unbinder = ButterKnife.bind(this);//绑定
            // Must follow the rebind because it writes into the freshly bound views.
            showOrderInfo();
        }
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // The receiver registered here is removed in onDestroy.
        registerOrderReceiver();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initViews() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Padding by the status bar height keeps the header below the transparent status bar set
        // in initImmersionBar.
        headRootView.setPadding(0, statusBarHeight, 0, 0);//补上状态栏的高度
        setupBottomSheet();
        //拿到scrollingHeadRootView的高度后设置高德地图的高度
        scrollingHeadRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scrollingHeadHeight = scrollingHeadRootView.getHeight();
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====scrollingHeadHeight=" + scrollingHeadHeight);
                int scrollingHeight = scrollingRootView.getHeight();
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====scrollingHeight=" + scrollingHeight);
                // Map height is the screen height minus twice the sheet header height; for
                // example, a 2000 px screen with a 300 px header gives 1400 px.
                int mapHeight = App.screenHeight - scrollingHeadHeight * 2;
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====mapHeight=" + mapHeight);
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, mapHeight);
                mapView.setLayoutParams(layoutParams);
                scrollingHeadRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void showDrivePosition(DrivePositionBean drivePositionBean, boolean isTimer) {
        if (drivePositionBean != null) {
            LogUtils.error(getTag(), statusText + "----3333----showDrivePosition----");
            //司机行驶中的位置
            LatLonPoint drivePosition = new LatLonPoint(
                    drivePositionBean.getLatitude(),
                    drivePositionBean.getLongitude());
            // A timer call only moves the car marker; the first, non-timer call instead plans a
            // route from the driver, and that route's result starts the timer.
            if (isTimer) {
                moveCarMarker(drivePosition);
            } else {
                // Statuses 405 and 406 route the driver to the destination and draw the line; 402
                // to 404 route the driver to the pickup point without drawing the line, but
                // markers and tracking still follow.
                if (orderStatus == 405
                        || orderStatus == 406) {
                    routeToDestination = true;
                    tracksDriver = true;
                    calculateDriveRoute(drivePosition, toPoint);
                } else {
                    routeToDestination = false;
                    tracksDriver = true;
                    calculateDriveRoute(drivePosition, fromPoint);
                }
            }
        }
    }

    @Override
    public void onTimerTick(long tick) {
        // One timer serves two jobs: it polls the driver for 402 to 406 and animates the circle
        // for 202, and other statuses ignore ticks.
        switch (orderStatus) {
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
                getPresenter().loadDriverPosition(orderId, true);
                break;
            case 202:
                //等待接单时，定位精度圈的扩散动画
                long time = SystemClock.uptimeMillis() - lastRadiusTime;
                float timeSinceLast = time / 1000f;
                double radiusTemp = (interpolator.getInterpolation(timeSinceLast) + 1.0F) * baseRadius;
                accuracyCircle.setRadius(radiusTemp);
                if (timeSinceLast > 2) {
                    lastRadiusTime = SystemClock.uptimeMillis();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.order_serve_btn_again, R.id.main_iv_safe, R.id.order_serve_btn_cancel,
            R.id.order_serve_btn_pay, R.id.order_serve_tv_price_detail, R.id.order_serve_iv_close,
            R.id.main_iv_location})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_iv_location:
                // moveCamera ignores the call until a non-zero location has been recorded.
                moveCamera(this.myLatitude, this.myLongitude);
                break;
            case R.id.order_serve_iv_close:
                finish();
                break;
            case R.id.main_iv_safe:
                //安全中心
                navigateTo(SecurityCenterActivity.class);
                break;
            case R.id.order_serve_btn_again:
                //再次呼叫
                SearchAddressBean start = new SearchAddressBean(orderDetail.getFrom_name(),
                        orderDetail.getFrom_address(), orderDetail.getFrom_longitude(),
                        orderDetail.getFrom_latitude(), "0");
                SearchAddressBean end = new SearchAddressBean(orderDetail.getTo_name(),
                        orderDetail.getTo_address(), orderDetail.getTo_longitude(),
                        orderDetail.getTo_latitude(), "0");
                SelectCarTypeActivity.start(this, start, end, null, 10);
                finish();
                break;
            case R.id.order_serve_tv_price_detail:
                //价格详情
                if (rvPriceDetail.getVisibility() == View.VISIBLE) {
                    rvPriceDetail.setVisibility(View.GONE);
                    tvPriceDetail.setText(R.string.expand_detail);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_bottom);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 设置右侧图标的大小和位置
                    tvPriceDetail.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rvPriceDetail.setVisibility(View.VISIBLE);
                    tvPriceDetail.setText(R.string.collapse);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_top);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 设置右侧图标的大小和位置
                    tvPriceDetail.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.order_serve_btn_pay:
                //立即支付
                OrderPaymentActivity.start(this, 2, price);
                break;
            case R.id.order_serve_btn_cancel:
                //取消订单
                OrderCancelActivity.start(this, orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView.onCreate runs before initMap so the view is created when getMap is called, and
        // the map listeners are in place before the detail request goes out.
        mapView.onCreate(savedInstanceState);
        initMap();
        //加载订单详情
        getPresenter().loadOrderDetail(orderId);
    }

    @Override
    public void onDestroy() {
        // A message is posted on the bus first; then the timer is stopped and the receiver removed
        // so no tick or broadcast reaches a destroyed screen, and the map view is destroyed before
        // the superclass.
        RxBus.getInstance().post("mainActivity", true);
        getPresenter().stopTimer();
        unregisterOrderReceiver();
        if (movingOverlay != null) {
            // The move listener is cleared before destroy so no callback fires during teardown.
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is forwarded each lifecycle step of the activity, here and in onResume and
        // onSaveInstanceState.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 设置处理数据源
     */
    private void setupHandleList() {
        // Only the in-service layout has rvHandle; for other layouts the grid is skipped.
        if (rvHandle == null) {
            return;
        }
        List<AdapterBean> dataSource = new ArrayList<>();
        for (int i = 0; i < handleTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(handleTitles[i]);
            bean.setImageId(getHandleIconId(i));
            // Items 1 and 4 are flagged selected; the click listener gives them no action.
            if (i == 1 || i == 4) {
                bean.setSelected(true);
            }
            dataSource.add(bean);
        }
        // The column count equals the title count, so all actions sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), handleTitles.length);
        rvHandle.setLayoutManager(layoutManager);
        rvHandle.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<AdapterBean> adapter = new OrderHandleAdapter(getContext(), dataSource);
        adapter.setOnItemClickListener(new HandleItemClickListener());
        rvHandle.setAdapter(adapter);
    }

    public class HandleItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Positions follow the title order: 0 dials 110, 2 dials the driver's number from the
            // detail, 3 opens cancellation, and other positions do nothing.
            switch (position) {
                case 0:
                    //拨打110
                    makePhoneCall("110");
                    break;
                case 2:
                    //联系司机
                    makePhoneCall(orderDetail.getDrive_phone());
                    break;
                case 3:
                    //取消订单
                    OrderCancelActivity.start(OrderServeActivity.this, orderId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取处理图标
     */
    private int getHandleIconId(int position) {
        // Positions outside 0 to 4 return 0, so no icon id is given.
        int iconId = 0;
        switch (position) {
            case 0:
                iconId = R.mipmap.icon_order_serve1;
                break;
            case 1:
                iconId = R.mipmap.icon_order_serve22;
                break;
            case 2:
                iconId = R.mipmap.icon_order_serve3;
                break;
            case 3:
                iconId = R.mipmap.icon_order_serve4;
                break;
            case 4:
                iconId = R.mipmap.icon_order_serve55;
                break;
            default:
                break;
        }
        return iconId;
    }

    /**
     * 设置底部弹窗行为对象
     */
    private void setupBottomSheet() {
        // The sheet starts expanded; the callback only logs state changes.
        bottomSheetBehavior = BottomSheetBehavior.from(scrollingRootView);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtils.error(getTag(), "----setBottomSheetBehavior----onStateChanged----newState=" + newState
                        + "=height=" + bottomSheet.getHeight()
                        + "=isHideable=" + bottomSheetBehavior.isHideable());
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private void setTextIfPresent(TextView textView, String value) {
        // The null checks here and in setViewVisible let one fill routine serve every content
        // layout, since views not in the current layout are null.
        if (textView != null) {
            textView.setText(value);
        }
    }

    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showPriceDetail(List<FeeBean> feeList) {
        // Returns early for layouts without the price area. With fees the toggle is shown and the
        // list starts collapsed; with null or empty fees both are hidden.
        if (priceRootView == null) {
            return;
        }
        if (feeList != null && feeList.size() > 0) {
            tvPriceDetail.setVisibility(View.VISIBLE);
            rvPriceDetail.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvPriceDetail.setLayoutManager(layoutManager);
            rvPriceDetail.addItemDecoration(new MarginItemDecoration(getContext()));
            FeeDetailAdapter adapter = new FeeDetailAdapter(getContext(), feeList);
            rvPriceDetail.setAdapter(adapter);
        } else {
            tvPriceDetail.setVisibility(View.GONE);
            rvPriceDetail.setVisibility(View.GONE);
        }
    }

    /**
     * 展示订单信息
     */
    private void showOrderInfo() {
        // Fills whichever fields the current layout has, then sets the price area and buttons by
        // status.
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
        // The driver block shows only once the detail has a non-blank driver name.
        setViewVisible(driverRootView, !StringUtils.isBlank(orderDetail.getDrive_name()));
        setupHandleList();
        // 502 shows the price without a pay button, 501 shows the price with a pay button, and
        // every other status hides the price and offers the call-again button.
        switch (orderStatus) {
            case 502:
                //订单已完成（已付款）
                setTextIfPresent(tvStatus, statusText);
                // The subtitle joins the formatted distance and duration from the detail into a
                // string resource.
                setTextIfPresent(tvStatusTip, getResources().getString(R.string.default_complete_subtitle,
                        MapUtils.formatDistance(orderDetail.getDistance()) + MapUtils.formatDuration(orderDetail.getTime())));
                price = orderDetail.getPrice();
                setViewVisible(priceRootView, true);
                setViewVisible(btnPay, false);
                setViewVisible(btnAgain, false);
                showPriceDetail(orderDetail.getGet_fee_item());
                break;
            case 501:
                //订单已完成（待付款）
                setTextIfPresent(tvStatus, statusText);
                setTextIfPresent(tvStatusTip, getResources().getString(R.string.default_complete_subtitle,
                        MapUtils.formatDistance(orderDetail.getDistance()) + MapUtils.formatDuration(orderDetail.getTime())));
                price = orderDetail.getPrice();
                setViewVisible(priceRootView, true);
                setViewVisible(btnPay, true);
                setViewVisible(btnAgain, false);
                showPriceDetail(orderDetail.getGet_fee_item());
                break;
            default:
                setTextIfPresent(tvStatus, statusText);
                setTextIfPresent(tvStatusTip, statusTip);
                setViewVisible(priceRootView, false);
                setViewVisible(btnPay, false);
                setViewVisible(btnAgain, true);
                showPriceDetail(null);
                break;
        }
    }

    private void initMap() {
        LogUtils.error(getTag(), statusText + "----1111----initMap----");
        // getMap is called only once; later calls reuse the same map.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        //定位箭头
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_gps_locked));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(AppConstants.COLOR_PRIMARY);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(AppConstants.COLOR_PRIMARY_TRANSLUCENT);
        // 设置定位蓝点的展现模式
        myLocationStyle.myLocationType(5);
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒
        myLocationStyle.interval(3000L);
        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling my-location makes the map deliver fixes to MyLocationChangeListener at the
        // interval set above.
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new MyLocationChangeListener());
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        // If RouteSearch creation throws, the exception is only printed and routeSearch stays
        // unset.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new DriveRouteSearchListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动地图中心点
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void moveCamera(double latitude, double longitude) {
        // A zero latitude or longitude counts as no fix, and cameraMoved stays false so a later
        // event can try again.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        LogUtils.error(getTag(), statusText + "----1111----initMap----moveCamera----longitude-" + longitude + "-latitude-" + latitude);
        // Every centring uses zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                longitude), 16f));
        cameraMoved = true;
    }

    /**
     * 我的位置变化监听
     */
    public class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            LogUtils.error(getTag(), statusText + "----1111----initMap----OnMyLocationChangeListener---" +
                    "location.getLongitude=" + location.getLongitude()
                    + "=location.getLatitude=" + location.getLatitude()
                    + "=location.getAccuracy=" + location.getAccuracy());
            // Zero coordinates are dropped before they overwrite the last good position.
            if (location.getLongitude() == 0 || location.getLatitude() == 0) {
                return;
            }
            myLongitude = location.getLongitude();
            myLatitude = location.getLatitude();
            locationAccuracy = location.getAccuracy();
            // The camera is centred only once the map is loaded and has not been centred yet.
            if (!cameraMoved && mapLoaded) {
                updateWaitingLocation();
            }
        }
    }

    public class MapLoadedListener implements AMap.OnMapLoadedListener {

        @Override
        public void onMapLoaded() {
            LogUtils.error(getTag(), statusText + "----1111----initMap----OnMapLoadedListener---");
            mapLoaded = true;
            // Map load alone can trigger the first centring, which uses the order's start point.
            if (!cameraMoved) {
                updateWaitingLocation();
            }
        }
    }

    /**
     * 更新等待服务的订单位置
     */
    private void updateWaitingLocation() {
        // Only status 202 does anything here. orderStatus gets 202 only in showOrderDetail after
        // fromPoint is set, so fromPoint is non-null. For other statuses cameraMoved stays false,
        // so each later fix calls this again.
        if (orderStatus == 202) {
            moveCamera(fromPoint.getLatitude(), fromPoint.getLongitude());
            // The circle is built once, and the accuracy is rounded to one of two fixed sizes: 35
            // m gives 50 and 120 m gives 80. The circle is centred on the order's start point, not
            // on the device position.
            if (locationMarker == null) {
                //精度半径固定为50或80
                if (locationAccuracy <= 50) {
                    locationAccuracy = 50;
                } else {
                    locationAccuracy = 80;
                }
                showLocationAccuracy(locationAccuracy);
            }
        }
    }

    /**
     * 更新当前订单
     *
     * @param completed 订单是否完成
     */
    private void updateCurrentOrder(boolean completed) {
        // For a completed order the stored id is cleared only if it is this order; a stored A
        // while finishing B leaves A in place.
        if (completed) {
            String currentOrderId = UserPreferences.getOrderId();
            if (!StringUtils.isBlank(currentOrderId) && currentOrderId.equals(orderId)) {
                //移除
                UserPreferences.setOrderId(null);
            }
        } else {
            UserPreferences.setOrderId(orderId);
        }
    }

    public class DriveRouteSearchListener implements RouteSearch.OnRouteSearchListener {

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
            LogUtils.error(getTag(), statusText + "----1111----initMap----OnRouteSearchListener----onDriveRouteSearched----rCode=" + rCode);
            // Every result first clears the map, so markers and the route are redrawn from scratch
            // each time.
            aMap.clear(true);
            // For any other code the map is left cleared and nothing is redrawn.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        // Only the first path is used.
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        // Markers are added after the clear, following the status rule in
                        // updateStatusMarkers.
                        updateStatusMarkers();
                        int distance = (int) drivePath.getDistance();
                        int duration = (int) drivePath.getDuration();
                        String des = MapUtils.formatDistance(distance) + MapUtils.formatDuration(duration);
                        LogUtils.error(getTag(), "----OnRouteSearchListener----onDriveRouteSearched----des="
                                + des);
                        // The overlay's own start and end markers are hidden because
                        // updateStatusMarkers already placed them; zoomToSpan fits the camera to
                        // the route.
                        if (routeToDestination) {
                            RoutePathOverlay drivingRouteOverlay = new RoutePathOverlay(
                                    getContext(), aMap, drivePath,
                                    driveRouteResult.getStartPos(),
                                    driveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.setStartMarkerVisible(false);
                            drivingRouteOverlay.setEndMarkerVisible(false);
                            drivingRouteOverlay.setTrackingDriver(tracksDriver);
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();
                            drivingRouteOverlay.setVisible();
                        }
                        // Tracking routes start polling the driver; each tick calls
                        // loadDriverPosition with isTimer true, which moves the car marker in
                        // showDrivePosition.
                        if (tracksDriver) {
                            //定时间隔获取司机位置
                            getPresenter().startTimer(AppConstants.TEN_SECONDS_MS);
                        }
                    } else {
                        showMessage(R.string.error_search);
                    }
                } else {
                    showMessage(R.string.error_search);
                }
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

        }
    }

    /**
     * 更新订单状态标记点（起点、终点）
     */
    private void updateStatusMarkers() {
        // 402 to 404 show only the start point, because the route runs from the driver to the
        // pickup; 405 and 406 show only the end point; all other statuses show both.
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

    private void moveCarMarker(LatLonPoint latLonPoint) {
        // The car marker is created on first use and then reused; removeCarMarker on each reload
        // forces a fresh one. The camera follows each new position.
        if (carMarker == null) {
            MarkerOptions carMarkerOptions = new MarkerOptions()
                    .anchor(0.5F, 0.5F)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car3));
            carMarker = aMap.addMarker(carMarkerOptions);
        }
        carMarker.setPosition(MapUtils.toLatLng(latLonPoint));
        moveCamera(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 添加起点标记
     */
    private void addStartMarker() {
        // Any earlier marker is removed first, so repeated calls leave a single start marker;
        // addEndMarker does the same for the end.
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        startMarker = aMap.addMarker(new MarkerOptions()
                .position(MapUtils.toLatLng(fromPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start))
                .title("起点"));
    }

    /**
     * 添加终点标记
     */
    private void addEndMarker() {
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(MapUtils.toLatLng(toPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end))
                .title("终点"));
    }

    private void calculateDriveRoute(LatLonPoint fromPoint, LatLonPoint toPoint) {
        // The parameters shadow the fields, so the route can start at the driver position instead
        // of the order start. Null points skip the request. The result arrives later in
        // onDriveRouteSearched, which reads routeToDestination and tracksDriver.
        if (fromPoint == null || toPoint == null) {
            return;
        }
        LogUtils.error(getTag(), statusText + "----1111----initMap----calculateDriveRoute----");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingStrategy, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 展示定位精度
     *
     * @param accuracy 定位精度
     */
    private void showLocationAccuracy(float accuracy) {
        LogUtils.error(getTag(), statusText + "----1111----initMap----addLocationMarker----accuracy=" + accuracy);
        // The marker and circle sit on the order start point; the first call creates them and
        // later calls move and resize them. Each call resets the pulse base and start time, then
        // starts the timer that drives onTimerTick.
        LatLng location = MapUtils.toLatLng(fromPoint);
        if (locationMarker == null) {
            addLocationMarker(location);
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(location)
                    .fillColor(AppConstants.COLOR_GREEN_TRANSLUCENT)
                    .strokeColor(AppConstants.COLOR_GREEN)
                    .strokeWidth(0)
                    .radius(accuracy));
        } else {
            locationMarker.setPosition(location);
            accuracyCircle.setCenter(location);
            accuracyCircle.setRadius(accuracy);
        }
        baseRadius = accuracyCircle.getRadius();
        lastRadiusTime = SystemClock.uptimeMillis();
        getPresenter().startTimer(30L);
    }

    /**
     * 增加定位精度标记
     */
    private void addLocationMarker(LatLng location) {
        // The info window adapter is set on the whole map, and the window opens at once with the
        // waiting title.
        AddressInfoWindowAdapter infoWindowAdapter = new AddressInfoWindowAdapter(this, false);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .title(getResources().getString(R.string.default_wait_call))
                .zIndex(1.0F)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start))
                .position(location));
        locationMarker.showInfoWindow();
    }

    /**
     * 移除车辆Marker
     */
    private void removeCarMarker() {
        // Clearing the field as well as the marker makes moveCarMarker build a new one on its next
        // call.
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
    }

    /**
     * 注册订单广播接收器
     */
    private void registerOrderReceiver() {
        receiver = new OrderBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The filter holds only ORDER_BROADCAST_ACTION.
        intentFilter.addAction(ORDER_BROADCAST_ACTION);// 只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, intentFilter);//注册接收器
    }

    /**
     * 注销订单广播接收器
     */
    private void unregisterOrderReceiver() {
        // The null check covers a screen destroyed before registration ran.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);//动态注销注册的receiver
        }
    }

}
