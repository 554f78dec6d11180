/*
 * Lets a passenger compare car types and prices for a trip between two addresses, then place the
 * order. The screen is opened through start, which passes the addresses, the time and the order
 * type; initData reads them, fills the condition row and asks the presenter for car types, and the
 * presenter replies through showCarTypes and later showOrderCreated. Once the map has loaded, the
 * driving route is drawn; a new start or end address returned from a picker redraws the route and
 * fetches prices again. Choosing a time, a passenger or car types updates the shared fields
 * useTime, orderType and contact and the adapter's selection, which submitOrder then sends. The
 * car list sits in a bottom sheet whose sizes are measured once, on the first layout pass.
 */
package com.beldario.passenger.ui.activity.select.cartype;

import app.contract.cartype.OrderContract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.daimajia.androidanimations.library.Techniques;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.ContactBean;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SelectCartypeBean;
import com.beldario.passenger.ui.activity.mine.security.SecurityCenterActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.ui.activity.select.fee.FeeDetailActivity;
import com.beldario.passenger.ui.activity.select.passenger.SelectPassengerActivity;
import com.beldario.passenger.ui.activity.select.requirement.RidingRequirementDialogActivity;
import com.beldario.passenger.ui.adapter.SelectCartypeAdapter;
import com.beldario.passenger.ui.adapter.SelectConditionAdapter;
import com.beldario.passenger.widget.view.AnimatingLinearLayout;

import app.constants.AppConstants;

import app.util.GsonUtils;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.MapUtils;
import app.util.StringUtils;
import app.util.TimeSelectHelper;
import app.util.UserPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.overlay.MarkerOptionsFactory;
import app.overlay.RoutePathOverlay;

/**
 * 选择车型：立即叫车、预约叫车
 */
public class SelectCarTypeActivity extends BaseActivity<SelectCarTypePresenter> implements OrderContract.View {

    /**
     * The map takes whatever height is left above the bottom bar; that height is set in the first
     * layout pass in initViews.
     */
    @BindView(R.id.select_cartype_map)
    public MapView mapView;
    /**
     * Header above the map; initViews pads its top by the status bar height and uses its height as
     * the sheet's expanded offset.
     */
    @BindView(R.id.select_cartype_head_root)
    public View headRootView;

    /**
     * Header row inside the sheet; it fades out when the sheet is fully expanded and fades back in
     * when the sheet is collapsed or half expanded.
     */
    @BindView(R.id.main_content_scrolling_head_root)
    public AnimatingLinearLayout scrollingHeadRootView;
    /**
     * Shown in place of the list when the presenter returns no car types.
     */
    @BindView(R.id.select_cartype_scrolling_empty_root)
    public View scrollingEmptyRootView;
    @BindView(R.id.select_cartype_scrolling_content_root)
    public View scrollingContentRootView;

    /**
     * Root of the bottom sheet; initViews pads its bottom by the bottom bar's height so the bar
     * does not hide the last rows.
     */
    @BindView(R.id.select_cartype_scrolling_root)
    public View scrollingRootView;
    /**
     * Holds the select-all box, the price range and the call button; it is hidden whenever the car
     * type list is empty.
     */
    @BindView(R.id.select_cartype_bootom_root)
    public View bootomRootView;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * This box is only a display of the selection state; clicks land on its root view, and
     * showSelectCount sets its checked state.
     */
    @BindView(R.id.select_cartype_checkbox_all)
    public CheckBox checkBoxAll;
    @BindView(R.id.select_cartype_tv_count)
    public TextView tvSelectCount;
    @BindArray(R.array.select_cartype_titles)
    public String[] titles;
    @BindArray(R.array.select_cartype_titles)
    public String[] subtitles;
    @BindView(R.id.select_cartype_rv_condition)
    public RecyclerView rvCondition;
    /**
     * Labels for the condition row: position 0 is the time, 1 is the passenger and 2 is the riding
     * requirement; time and contact picks overwrite positions 0 and 1.
     */
    private List<String> conditionLabels;
    private SelectConditionAdapter conditionAdapter;
    /**
     * initData overwrites element 0 before initConditionList copies the array into
     * conditionLabels.
     */
    @BindArray(R.array.select_condition_titles)
    public String[] conditionTitles;
    /**
     * Time of use chosen for a booked ride; when it is blank, or orderType is 10, both requests
     * send the current time instead.
     */
    private String useTime;
    /**
     * Set to 10 for an immediate ride and 20 for a booked one; it comes from the intent (default
     * 10) and changes when a time is picked.
     */
    @AppConstants.EventTypeDef
    private int orderType;
    /**
     * Passenger picked from the contact screen; while it is null, the order is placed for the
     * logged-in user.
     */
    private ContactBean contact;
    /**
     * Built together with the activity so that onDestroy can always release it; its callback
     * writes both the time label and the order type.
     */
    private final TimeSelectHelper timePicker = new TimeSelectHelper(5, new TimeOptionsListener());

    @BindView(R.id.select_cartype_rv)
    public RecyclerView rvCartype;
    private SelectCartypeAdapter cartypeAdapter;
    /**
     * Filled once, on the first bind; showSelectCount compares the selection count with its size,
     * and onWhyClick indexes into it.
     */
    private List<SelectCartypeBean> cartypes;

    @BindView(R.id.select_cartype_tv_price_range)
    public TextView tvPriceRange;
    @BindView(R.id.select_cartype_btn)
    public Button btnCall;

    private AMap aMap;
    /**
     * Last fix from the location callback; zero means no fix has arrived yet, and moveToLocation
     * then does nothing.
     */
    private double longitude;
    private double latitude;
    /**
     * Both markers are rebuilt after every successful route search, because aMap.clear removes
     * them from the map.
     */
    private Marker startMarker;
    private Marker endMarker;
    private RouteSearch routeSearch;
    /**
     * Both addresses are non-null after initData, which finishes the activity otherwise; every
     * request and route search dereferences them.
     */
    private SearchAddressBean startAddress;
    private SearchAddressBean endAddress;

    /**
     * Removes any old pair before adding the new one, so the map never shows more than one start
     * marker and one end marker; the marker click listener tells them apart by these fields.
     */
    private void updateMarkers() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }

        startMarker = aMap.addMarker(MarkerOptionsFactory.create(getContext(), startAddress.getName(),
                new LatLng(startAddress.getLatitude(), startAddress.getLongitude()), 0));
        endMarker = aMap.addMarker(MarkerOptionsFactory.create(getContext(), endAddress.getName(),
                new LatLng(endAddress.getLatitude(), endAddress.getLongitude()), 1));
    }

    /**
     * Runs only if RouteSearch was created in initMap; the result arrives on RouteSearchListener,
     * which also dismisses the loading indicator shown here.
     */
    private void searchRoute() {
        if (routeSearch != null) {
            showLoading();
            LatLonPoint startPoint = new LatLonPoint(startAddress.getLatitude(),
                    startAddress.getLongitude());
            LatLonPoint endPoint = new LatLonPoint(endAddress.getLatitude(),
                    endAddress.getLongitude());

            // Asks for a driving route from start to end with no waypoints, no areas to avoid and
            // an empty road to avoid.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint),
                    10, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Sends the same trip fields as requestCarTypes, plus the passenger and the selected car types
     * serialised as JSON; on success the presenter calls showOrderCreated.
     */
    private void submitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("city", UserPreferences.getCity());
        map.put("fromType", "1");
        map.put("orderType", orderType + "");
        // An immediate ride, or a booked ride with no time chosen, is stamped with the current
        // time to the minute.
        if (orderType == 10 || StringUtils.isBlank(useTime)) {
            map.put("useTime", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        } else {
            map.put("useTime", useTime);
        }
        map.put("priceMode", "0");
        map.put("fromName", startAddress.getName());
        map.put("fromAddress", startAddress.getAddress());
        map.put("fromPoiId", startAddress.getPoiId());
        map.put("fromLongitude", startAddress.getLongitude() + "");
        map.put("fromLatitude", startAddress.getLatitude() + "");
        map.put("toName", endAddress.getName());
        map.put("toAddress", endAddress.getAddress());
        map.put("toPoiId", endAddress.getPoiId());
        map.put("toLongitude", endAddress.getLongitude() + "");
        map.put("toLatitude", endAddress.getLatitude() + "");
        // With no contact picked, the rider is the logged-in user.
        if (contact == null) {
            map.put("passengerName", UserPreferences.getName());
            map.put("passengerPhone", UserPreferences.getPhone());
        } else {
            map.put("passengerName", contact.getName());
            map.put("passengerPhone", contact.getPhone());
        }
        // cartypeAdapter exists only after a non-empty car type list was bound; the call button
        // that triggers this method is hidden until then.
        map.put("carTypeData", GsonUtils.toJson(cartypeAdapter.getSelectedItems()));
        getPresenter().createOrder(map);
    }

    /**
     * Asks the presenter for car types and prices for the current addresses, order type and time;
     * the answer comes back through showCarTypes. It is called again each time the addresses or
     * the time change.
     */
    private void requestCarTypes() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("city", UserPreferences.getCity());
        map.put("fromType", "1");
        map.put("orderType", orderType + "");
        if (orderType == 10 || StringUtils.isBlank(useTime)) {
            map.put("useTime", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        } else {
            map.put("useTime", useTime);
        }
        map.put("priceMode", "0");
        map.put("fromName", startAddress.getName());
        map.put("fromAddress", startAddress.getAddress());
        map.put("fromPoiId", startAddress.getPoiId());
        map.put("fromLongitude", startAddress.getLongitude() + "");
        map.put("fromLatitude", startAddress.getLatitude() + "");
        map.put("toName", endAddress.getName());
        map.put("toAddress", endAddress.getAddress());
        map.put("toPoiId", endAddress.getPoiId());
        map.put("toLongitude", endAddress.getLongitude() + "");
        map.put("toLatitude", endAddress.getLatitude() + "");
        getPresenter().fetchCarTypes(map);
    }

    /**
     * Enlarges and bolds everything but the first two characters and the last one, so a formatted
     * price range stands out from its surrounding text. For example, with a 10-character string
     * the spans cover indices 2 to 8. The string needs at least three characters; with fewer, end
     * falls before start and setSpan throws.
     */
    private SpannableString buildPriceSpan(String priceStr) {
        int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.txt_normal);

        int len = priceStr.length();
        int start = 2;
        int end = len - 1;
        SpannableString spanString = new SpannableString(priceStr);
        //设置字号
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize);
        spanString.setSpan(ass, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置粗体
        StyleSpan ss = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(ss, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * Runs its setup only once, guarded by the null check, so that the labels changed later by the
     * pickers are not rebuilt from the resource array.
     */
    private void initConditionList() {
        if (conditionLabels == null) {
            conditionLabels = new ArrayList<>();
            conditionLabels.addAll(Arrays.asList(conditionTitles));

            // The span count equals the number of labels, which puts every condition in a single
            // row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), conditionLabels.size());
            rvCondition.setLayoutManager(gridLayoutManager);
            conditionAdapter = new SelectConditionAdapter(getContext(), conditionLabels);
            conditionAdapter.setOnItemClickListener(new ConditionItemClickListener());
            rvCondition.setAdapter(conditionAdapter);
        }
    }

    /**
     * Sets up the map's controls, the style of the location dot and the listeners. The route is
     * drawn from MapLoadedListener instead of from here, so drawing waits until the map has
     * loaded.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Turns off the zoom buttons, rotation, tilt and the built-in location button, and moves
        // the logo out of view through a negative margin.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 设置缩放按钮是否可见
        uiSettings.setLogoBottomMargin(-100);// 隐藏高德logo
        uiSettings.setRotateGesturesEnabled(false); // 设置旋转
        uiSettings.setTiltGesturesEnabled(false); // 设置倾斜
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示

        //自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_gps_locked));
        myLocationStyle.anchor(0.5f, 0.5f);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(AppConstants.COLOR_PRIMARY);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(AppConstants.COLOR_PRIMARY_TRANSLUCENT);
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
        //显示定位蓝点
        aMap.setMyLocationEnabled(true);

        //定位回调监听
        aMap.setOnMyLocationChangeListener(new MyLocationListener());
        //地图加载回调
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        //marker点击事件监听
        aMap.setOnMarkerClickListener(new MarkerClickListener());

        //路线规划
        try {
            // If the constructor throws, routeSearch stays null, and searchRoute then does
            // nothing.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearchListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the map on the last known fix at zoom 15; before any fix has arrived, the
     * coordinates are zero and the camera stays where it is.
     */
    private void moveToLocation() {
        if (latitude != 0 && longitude != 0) {
            LogUtils.error(getTag(), "屏幕中心点移动到定位----moveCamera----longitude-" + longitude + "-latitude-" + latitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        }
    }

    /**
     * The sheet opens half expanded. Only the settled states change the header row; dragging and
     * settling are ignored.
     */
    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(scrollingRootView);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtils.error(getTag(), "----initBehavior----onStateChanged----newState=" + newState + "=height=" +
                        bottomSheet.getHeight() + "=isHideable=" + bottomSheetBehavior.isHideable());
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    setScrollingViewVisibility(false);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    setScrollingViewVisibility(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * The boolean passed to the view's show and hide calls differs between the two directions.
     */
    private void setScrollingViewVisibility(boolean isVisible) {
        LogUtils.error(getTag(), "----setScrollingViewVisibility---isVisible=" + isVisible);
        if (isVisible) {
            scrollingHeadRootView.showWithAnimation(Techniques.FadeInUp, true);
        } else {
            scrollingHeadRootView.hideWithAnimation(Techniques.FadeOutDown, false);
        }
    }

    /**
     * The first call builds the list and the adapter; later calls only hand the new items to that
     * adapter. Either way, the count and price line is refreshed from the adapter's selection.
     */
    private void bindCarTypes(List<SelectCartypeBean> list) {
        if (cartypes == null) {
            cartypes = new ArrayList<>();
            cartypes.addAll(list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvCartype.setLayoutManager(layoutManager);
            cartypeAdapter = new SelectCartypeAdapter(getContext(), cartypes);
            cartypeAdapter.setListener(new CartypeItemListener());
            rvCartype.setAdapter(cartypeAdapter);
        } else {
            cartypeAdapter.setItems(list);
        }
        showSelectCount(cartypeAdapter.getSelectedCount(), cartypeAdapter.getPriceRange());
    }

    /**
     * With nothing selected, the call button is disabled and the count line prompts the user to
     * choose. The select-all box reads as checked only when every car type in cartypes is
     * selected: for example, 3 of 3 checks it, and 2 of 3 clears it.
     */
    private void showSelectCount(int selectCount, String priceRange) {
        LogUtils.error(getTag(), "----showSelectCartypeContent----selectCount="
                + selectCount + "=priceRange=" + priceRange);

        if (selectCount == 0) {
            btnCall.setEnabled(false);
            tvSelectCount.setText(getResources().getString(R.string.select_cartype_count_please));
        } else {
            btnCall.setEnabled(true);
            tvSelectCount.setText(String.format(getResources().getString(R.string.select_cartype_count), selectCount));
        }
        tvPriceRange.setText(buildPriceSpan(getResources().getString(R.string.select_price_range, priceRange)));

        checkBoxAll.setChecked(selectCount == cartypes.size());
    }

    /**
     * The extra keys must match the ones initData reads; both address beans travel as Serializable
     * extras.
     */
    public static void start(Activity activity, SearchAddressBean startSearchAddressBean,
                             SearchAddressBean endSearchAddressBean, String useTime,
                             @AppConstants.EventTypeDef int orderType) {
        Intent intent = new Intent(activity, SelectCarTypeActivity.class);
        intent.putExtra("startSearchAddressBean", startSearchAddressBean);
        intent.putExtra("endSearchAddressBean", endSearchAddressBean);
        intent.putExtra("useTime", useTime);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    @Override
    public String getTag() {
        return SelectCarTypeActivity.class.getSimpleName();
    }

    @Override
    public SelectCarTypePresenter createPresenter() {
        return new SelectCarTypePresenter(this);
    }

    /**
     * Finishes at once if either address is missing, because every later request and route search
     * dereferences both. The first condition label is set before initConditionList copies the
     * titles: "now" for order type 10, and the booked time or a time prompt for order type 20.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        startAddress = (SearchAddressBean) intent.getSerializableExtra("startSearchAddressBean");
        endAddress = (SearchAddressBean) intent.getSerializableExtra("endSearchAddressBean");
        useTime = intent.getStringExtra("useTime");
        orderType = intent.getIntExtra("orderType", 10);

        if (startAddress == null || endAddress == null) {
            finish();
            return;
        }

        if (orderType == 10) {
            conditionTitles[0] = getResources().getString(R.string.now);
            btnCall.setText(getResources().getString(R.string.select_immediately_call));
        } else if (orderType == 20) {
            if (!StringUtils.isBlank(useTime)) {
                conditionTitles[0] = useTime;
            } else {
                conditionTitles[0] = getResources().getString(R.string.hailing_time);
            }
            btnCall.setText(getResources().getString(R.string.select_hailing_call));
        }
        initConditionList();
        requestCarTypes();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    /**
     * The sizes below depend on measured heights, so they are applied in the first global layout
     * pass rather than here.
     */
    @Override
    public void initViews() {
        //顶部留出状态栏的高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        headRootView.setPadding(0, statusBarHeight, 0, 0);

        initBottomSheet();

        bootomRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int headHeight = headRootView.getHeight();
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====headHeight=" + headHeight);
                int bottomHeight = bootomRootView.getHeight();
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====bottomHeight=" + bottomHeight);
                // For example, a screen height of 2000 and a bottom bar of 300 give the map a
                // height of 1700, which keeps the map from running behind the bar.
                int mapHeight = App.screenHeight - bottomHeight;
                LogUtils.error(getTag(), "====OnGlobalLayoutListener====mapHeight=" + mapHeight);

                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mapHeight);
                mapView.setLayoutParams(layoutParams);
                scrollingRootView.setPadding(0, 0, 0, bottomHeight);
                // The fully expanded sheet stops just below the header instead of covering it.
                bottomSheetBehavior.setExpandedOffset(headHeight);

                // 只需测量一次
                bootomRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * A null or empty list shows the empty view and hides the list and the bottom bar along with
     * it, so no order can be submitted; otherwise the list is bound or refreshed.
     */
    @Override
    public void showCarTypes(List<SelectCartypeBean> list) {
        if (list != null && list.size() > 0) {
            scrollingEmptyRootView.setVisibility(View.GONE);

            scrollingContentRootView.setVisibility(View.VISIBLE);
            bootomRootView.setVisibility(View.VISIBLE);
            bindCarTypes(list);
        } else {
            scrollingEmptyRootView.setVisibility(View.VISIBLE);

            scrollingContentRootView.setVisibility(View.GONE);
            bootomRootView.setVisibility(View.GONE);
        }
    }

    /**
     * A reply without an order id leaves the user on this screen; with an id, the order's serve
     * screen opens and this activity closes.
     */
    @Override
    public void showOrderCreated(OrderCreateBean object) {
        if (object == null || StringUtils.isBlank(object.getOrder_id())) {
            return;
        }
        OrderServeActivity.start(this, object.getOrder_id());
        finish();
    }

    //====================================== 事件回调 =======================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 returns a new end address, 12 a new start address and 13 a contact; each
        // address change redraws the route and fetches prices again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (data != null) {
                        SearchAddressBean o = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                        if (o != null) {
                            endAddress = o;
                            searchRoute();
                            requestCarTypes();
                        }
                    }
                    break;
                case 12:
                    if (data != null) {
                        SearchAddressBean o = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                        if (o != null) {
                            startAddress = o;
                            searchRoute();
                            requestCarTypes();
                        }
                    }
                    break;
                // The passenger label shows the contact's name, or the phone number when the name
                // is blank.
                case 13:
                    if (data != null) {
                        ContactBean o = (ContactBean) data.getSerializableExtra("contact");
                        if (o != null) {
                            String name = o.getName();
                            if (StringUtils.isBlank(name)) {
                                conditionLabels.set(1, o.getPhone());
                            } else {
                                conditionLabels.set(1, name);
                            }
                            conditionAdapter.notifyItemChanged(1);

                            contact = o;
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.main_iv_safe, R.id.main_iv_location,
            R.id.select_cartype_iv_close,
            R.id.select_cartype_checkbox_all_root,
            R.id.select_cartype_btn})
    public void onClic(View view) {
        switch (view.getId()) {
            case R.id.main_iv_safe:
                navigateTo(SecurityCenterActivity.class);
                break;
            case R.id.main_iv_location:
                moveToLocation();
                break;
            case R.id.select_cartype_iv_close:
                finish();
                break;
            // The box's state is read before it is updated: a checked box clears the selection and
            // an unchecked one selects every type. showSelectCount then sets the box to match the
            // adapter.
            case R.id.select_cartype_checkbox_all_root:
                if (checkBoxAll.isChecked()) {
                    cartypeAdapter.clearSelected();
                } else {
                    cartypeAdapter.selectAll();
                }
                showSelectCount(cartypeAdapter.getSelectedCount(), cartypeAdapter.getPriceRange());
                break;
            case R.id.select_cartype_btn:
                submitOrder();
                break;
        }
    }

    /**
     * The map view needs the activity's lifecycle forwarded to it, which happens here and in
     * onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        // Sets up the map and its listeners right after the map view is created with the saved
        // state.
        initMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (timePicker != null) {
            timePicker.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cartype;
    }

    //=================================== inner class ====================================

    /**
     * 定位结果回调
     */
    public class MyLocationListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            LogUtils.error(getTag(), "定位结果回调----OnMyLocationChangeListener----");
            // Fixes with a zero longitude or latitude are ignored, which keeps zero meaning "no
            // fix" for moveToLocation.
            if (location != null && location.getLongitude() != 0 && location.getLatitude() != 0) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
        }
    }

    /**
     * 地图加载回调
     */
    public class MapLoadedListener implements AMap.OnMapLoadedListener {
        @Override
        public void onMapLoaded() {
            LogUtils.error(getTag(), "地图加载回调----OnMapLoadedListener---");

            // The route is first drawn here, once the map is ready; onActivityResult redraws it
            // after an address changes.
            searchRoute();
        }
    }

    /**
     * Marker点击事件回调
     */
    public class MarkerClickListener implements AMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            LogUtils.error(getTag(), "----OnMarkerClickListener---");
            // The start marker opens a map picker centred on the current start. The end marker
            // opens a list picker whose mode depends on whether the ride is immediate. Returning
            // true marks the click as handled.
            if (marker.equals(startMarker)) {
                SelectAddressMapActivity.launch(SelectCarTypeActivity.this, startAddress);
            } else if (marker.equals(endMarker)) {
                SelectAddressListActivity.launch(SelectCarTypeActivity.this, endAddress.getLatitude(),
                        endAddress.getLongitude(), orderType == 10 ? "end" : "end_hailing");
            }
            return true;
        }
    }

    /**
     * 路径规划回调监听器
     */
    public class RouteSearchListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
            LogUtils.error(getTag(), "----OnRouteSearchListener----onDriveRouteSearched----rCode=" + rCode);
            // clear(true) wipes the previous route and markers but keeps the my-location layer, so
            // every result, including a failed one, leaves the map without the old route.
            dismissLoading(rCode == AMapException.CODE_AMAP_SUCCESS);
            // The loading state is closed first, with a flag telling whether the search succeeded;
            // then the map is cleared before anything is drawn.
            aMap.clear(true);
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        // Only the first returned path is drawn; an empty or null path list shows
                        // a search error toast.
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }

                        RoutePathOverlay routePathOverlay = new RoutePathOverlay(
                                getContext(), aMap, drivePath,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos(), null);

                        routePathOverlay.setNodeIconVisible(false);
                        routePathOverlay.setThroughPointIconVisible(false);
                        routePathOverlay.setColorfulLine(false);
                        // Removing before adding keeps a single copy of this overlay; zoomToSpan
                        // then frames the whole route.
                        routePathOverlay.removeFromMap();

                        routePathOverlay.addToMap();
                        routePathOverlay.zoomToSpan();

                        // The markers are added after the overlay, because clear(true) above
                        // removed the previous ones.
                        updateMarkers();

                        // Distance and duration are formatted into one string, which is only
                        // written to the log.
                        int dis = (int) drivePath.getDistance();
                        int dur = (int) drivePath.getDuration();
                        String des = MapUtils.formatDistance(dis) + MapUtils.formatDuration(dur);
                        LogUtils.error(getTag(), "----OnRouteSearchListener----onDriveRouteSearched----des=" + des);
                    } else {
                        showToast(R.string.error_search);
                    }
                } else {
                    showToast(R.string.error_search);
                }
            }
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        }
    }

    /**
     * 选择时间
     */
    public class TimeOptionsListener implements TimeSelectHelper.TimeSelectCallback {
        /**
         * Writes the displayed time into label 0 and stores the raw date as useTime. A label equal
         * to 现在 makes the order immediate (10); any other label makes it booked (20). Prices are
         * then requested again for the new time.
         */
        @Override
        public void onTimeSelected(String showTime, String date) {
            LogUtils.info("----TimeOptionsListener----onTimeSelected=" + showTime + "=useTime=" + date);
            conditionLabels.set(0, showTime);
            conditionAdapter.notifyItemChanged(0);

            useTime = date;
            if (showTime.equals("现在")) {
                orderType = 10;
            } else {
                orderType = 20;
            }
            requestCarTypes();
        }
    }

    /**
     * 选择筛选条件
     */
    public class ConditionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        /**
         * Positions follow the order of conditionLabels. For the time picker, the flag tells
         * whether the current order is immediate. The passenger screen gets the current contact
         * and replies through onActivityResult with request code 13.
         */
        @Override
        public void onItemClick(View itemView, int pos) {
            switch (pos) {
                case 0:// 选择时间
                    timePicker.show(getContext(), orderType == 10);
                    break;
                case 1:// 选择乘车人
                    SelectPassengerActivity.startSelectPassenger(SelectCarTypeActivity.this, contact);
                    break;
                case 2:// 选择乘车需求
                    navigateTo(RidingRequirementDialogActivity.class);
                    break;
            }
        }
    }

    /**
     * 选择车型回调（Why？、多选）
     */
    public class CartypeItemListener implements SelectCartypeAdapter.OnCartypeChangeListener {

        /**
         * pos indexes into cartypes, the list built on the first bind.
         */
        @Override
        public void onWhyClick(int pos) {
            FeeDetailActivity.start(SelectCarTypeActivity.this, orderType, cartypes.get(pos));
        }

        /**
         * Each selection change in the adapter refreshes the count, the price range, the call
         * button and the select-all box.
         */
        @Override
        public void onSelectionChanged(int selectCount, String priceRange) {
            showSelectCount(selectCount, priceRange);
        }
    }
}
