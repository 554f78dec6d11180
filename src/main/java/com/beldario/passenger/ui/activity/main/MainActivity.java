/*
 * Drives the passenger home screen, where a map shows the pickup point, nearby cars and a grid of
 * services. onCreate sets up the map; the first location fix, or the map-load callback if it comes
 * later, centers the camera once. Each time the camera stops, the center coordinate is
 * reverse-geocoded, that address is used as a keyword for a nearest-POI search, and the first POI
 * becomes searchAddress. searchAddress then drives the nearby-car request, whose result redraws
 * car markers with movement. searchAddress, pendingFunction and the two car lists are shared state
 * linking these async callbacks with the click handlers and onActivityResult.
 */
package com.beldario.passenger.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daimajia.androidanimations.library.Techniques;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.CarBean;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.function.elderly.ElderlyModeActivity;
import com.beldario.passenger.ui.activity.function.hailing.HailingCarActivity;
import com.beldario.passenger.ui.activity.login.LoginActivity;
import com.beldario.passenger.ui.activity.mine.message.MessageCenterActivity;
import com.beldario.passenger.ui.activity.mine.security.SecurityCenterActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.cartype.SelectCarTypeActivity;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;
import com.beldario.passenger.widget.dialog.VersionDialog;
import com.beldario.passenger.widget.view.AnimatingLinearLayout;

import app.util.ClickFilter;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.MapUtils;
import app.util.RxBus;
import app.util.PushUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.MainContract;
import app.overlay.AddressInfoWindowAdapter;

/**
 * @Description: 首页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    // -------------------------------------
    // 定位需要的声明
    // -------------------------------------
    public static double currentLongitude;// 位置的经纬度
    /**
     * Written by the location callback and read by the locate button; a value of 0 means no fix
     * has arrived yet, and both places test for that.
     */
    public static double currentLatitude;
    /**
     * Set once the camera has been centered on the user's position, so that later location
     * updates, every 3000 ms, do not pull the map away from a point the user chose. The locate
     * button still recenters.
     */
    private boolean cameraMoved;// 定位后，是否进行了一次地图移动
    /**
     * Set only in onMapLoaded; the location callback checks it so the camera is not moved before
     * the map can take it.
     */
    private boolean mapLoaded;// 地图加载完成
    private AMap aMap;
    /**
     * Pin fixed at a screen pixel whose info window shows the pickup status. It is null until
     * onMapLoaded, so the touch and text code check it first.
     */
    private Marker centerMarker;// 屏幕中心Marker
    /**
     * This list and the next two are created lazily by clearOverlays; refreshCarMarkers relies on
     * that because it calls clearOverlays before adding to them.
     */
    private List<Marker> carMarkers;// 车辆列表图标
    private List<Marker> movingCarMarkers;// 车辆列表动画图标
    private List<MovingPointOverlay> movingCarOverlays;// 车辆移动路径
    /**
     * Flattened longitude,latitude pairs for one car, set in refreshCarMarkers and read by
     * buildRoutePoints just after; it is a handoff between the two and holds nothing between
     * refreshes.
     */
    private double[] routePoints;
    private List<CarBean> cars;// 当前车辆列表
    /**
     * Holds the list before the latest one, so refreshCarMarkers can tell moved cars from new cars
     * by id.
     */
    private List<CarBean> previousCars;// 上一批车辆列表

    // -------------------------------------
    // 逆地址解析需要的声明
    // -------------------------------------
    private LatLonPoint currentPoint;
    /**
     * Stays null if construction in initMap threw, and requestAddress then does nothing, so no
     * address is ever resolved.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * AMap's success code, checked for both reverse-geocode and POI search results; any other code
     * is dropped without a message.
     */
    private static final int POI_SUCCESS_CODE = 1000;
    /**
     * The chosen pickup point. It is null until the first POI result or address pick, and while
     * null the address, hailing, elderly and nearby-car actions do nothing or show a prompt.
     */
    private SearchAddressBean searchAddress;

    // -------------------------------------
    // 地址、城市选择
    // -------------------------------------
    private static final int SELECT_ADDRESS_REQUEST_CODE = 10;
    /**
     * Records the last function opened, so a returned address can be told apart as start or end in
     * onActivityResult.
     */
    private String pendingFunction;// 待处理的功能
    private PoiSearch poiSearch;
    /**
     * The latest query is kept so PoiSearchListener can drop results that belong to an older,
     * slower search.
     */
    private PoiSearch.Query poiQuery;
    private AddressInfoWindowAdapter infoWindowAdapter;
    /**
     * When false, the next camera stop skips reverse geocoding once and shows searchAddress's name
     * instead. This keeps a picked address from being overwritten by a geocode of the same spot.
     */
    private boolean reverseGeocodeEnabled = true;

    // -------------------------------------
    // 视图声明
    // -------------------------------------
    @BindView(R.id.main_drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.main_incomplete_root)
    public View incompleteRootView;
    @BindView(R.id.main_incomplete_tv_status)
    public TextView tvStatusIncomplete;
    @BindView(R.id.main_incomplete_tv_status_tip)
    public TextView tvStatusTipIncomplete;
    @BindView(R.id.main_incomplete_tv_address_start)
    public TextView tvAddressStartIncomlete;
    @BindView(R.id.main_incomplete_tv_address_end)
    public TextView tvAddressEndIncomplete;


    @BindView(R.id.main_content_head_root)
    public AnimatingLinearLayout headRootView;
    @BindView(R.id.main_tv_city)
    public TextView tvCity;
    @BindView(R.id.main_map)
    public MapView mapView;
    @BindView(R.id.main_content_scrolling_root)
    public AnimatingLinearLayout scrollingRootView;
    @BindView(R.id.main_content_scrolling_head_root)
    public AnimatingLinearLayout scrollingHeadRootView;
    @BindView(R.id.main_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.main_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.main_tv_address_end)
    public TextView tvAddressEnd;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * The first in-progress trip, or null; it decides whether the bottom sheet opens collapsed or
     * expanded.
     */
    private ItineraryBean currentItinerary;
    @BindArray(R.array.main_titles)
    public String[] mainTitles;


    @Override
    public String getTag() {
        return MainActivity.class.getSimpleName();
    }

    /**
     * 默认为需要位置权限的页面需要实现的逻辑
     */
    @Override
    public void onPreShowDefault() {
        enableMyLocation();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Push aliases and the trip lookup need a user id, so a logged-out user skips them;
        // onActivityResult calls this again after login.
        if (!StringUtils.isBlank(UserPreferences.getUid())) {
            // 绑定别名
            PushUtils.setPhoneAlias(getContext());
            PushUtils.setUidAlias(getContext());
            // 获取订单行程
            getPresenter().loadItineraries();
        }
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
        // 获取手机状态栏高度，调整顶部导航栏间距
        headRootView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        // The side drawer stays locked shut until there is a user id.
        updateDrawerLockMode();
        // 初始化底部弹出框
        initBottomSheet();
        // 隐藏头部和底部视图
        setHeadViewVisible(false);
        // Head and bottom views stay hidden until onMapLoaded shows them, so the user never sees
        // controls over a blank map.
        setBottomSheetVisible(false);
        initServiceGrid();
        // 注册事件监听
        getPresenter().subscribeEvents();
        // 获取版本信息
        getPresenter().getVersion();
    }


    /**
     * 获取服务图标资源
     *
     * @param position
     * @return
     */
    private int getServiceIconRes(int position) {
        // Positions must line up with the main_titles array and with ServiceItemClickListener; any
        // position past 6 yields 0, which means no icon.
        int res = 0;
        switch (position) {
            case 0:
                res = R.mipmap.icon_main_hailing;
                break;
            case 1:
                res = R.mipmap.icon_main_elderly;
                break;
            case 2:
                res = R.mipmap.icon_main_tairport1;
                break;
            case 3:
                res = R.mipmap.icon_main_tstation1;
                break;
            case 4:
                res = R.mipmap.icon_main_intercity1;
                break;
            case 5:
                res = R.mipmap.icon_main_charter1;
                break;
            case 6:
                res = R.mipmap.icon_main_rental1;
                break;
        }
        return res;
    }

    /**
     * 初始化导航网格
     */
    private void initServiceGrid() {
        List<AdapterBean> adapterBeans = new ArrayList<>();
        // One grid item per title, with the icon chosen by the same index.
        for (int i = 0; i < mainTitles.length; i++) {
            AdapterBean adapterBean = new AdapterBean();
            adapterBean.setTitle(mainTitles[i]);
            adapterBean.setImageId(getServiceIconRes(i));
            adapterBeans.add(adapterBean);
        }
        // Five columns, so seven titles would fill one row of five and a second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        BaseRecyclerAdapter adapter = new ServiceGridAdapter(getContext(), adapterBeans);
        adapter.setOnItemClickListener(new ServiceItemClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Map listeners and the geocoder are set up here before any location or camera event can
        // arrive.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // 地图右下角不显示+-号按钮和logo
        UiSettings uiSettings = aMap.getUiSettings();
        // 缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        // A negative bottom margin pushes the map logo below the visible edge.
        uiSettings.setLogoBottomMargin(-100);
        // 手势旋转
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // 定位按钮，自定义
        uiSettings.setMyLocationButtonEnabled(false);
        // 加载地图初始化监听
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        // 地图移动监听
        aMap.setOnCameraChangeListener(new CameraChangeListener());
        // 点击InfoWindow监听
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener());
        // 地图触摸监听
        aMap.setOnMapTouchListener(new MapTouchListener());

        // GeocodeSearch's constructor declares AMapException; on failure only the stack trace is
        // printed and geocodeSearch stays null.
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动地图视角到当前位置
     */
    private void moveCameraToCurrentLocation() {
        // Both coordinates must be nonzero, i.e. a fix has arrived. Before that, the locate button
        // and onMapLoaded leave the camera where it is and cameraMoved stays false, so a later fix
        // can still center it.
        if (currentLatitude != 0 && currentLongitude != 0) {
            LogUtils.error(getTag(), "4444屏幕中心点移动到定位----moveCamera----" +
                    "latitude-" + currentLatitude + "-longitude-" + currentLongitude);
            // Zoom 18 is also used when a picked address or a new city is shown, so all three
            // views open at the same scale.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLatitude, currentLongitude), 18f));
            // The camera move fires onCameraChangeFinish, which starts the geocode and POI chain
            // for this point.
            cameraMoved = true;
        }
    }

    /* *************************************************************************
     * 定位事件
     * **************************************************************************
     */

    /**
     * 配置定位蓝点
     */
    private void enableMyLocation() {
        // 初始化定位蓝点样式类myLocationStyle
        // 连续定位、定位蓝点跟随设备移动，视角不移动到地图中心点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Runs from onPreShowDefault after the location permission flow. It needs aMap from
        // initMap, which onCreate runs first.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_gps_locked));
        // 设置定位蓝点的Style
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(AppConstants.COLOR_PRIMARY);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(AppConstants.COLOR_PRIMARY_TRANSLUCENT);
        // The dot follows and rotates with the device but does not move the camera, so only
        // moveCameraToCurrentLocation and the address and city handlers move it.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(3000);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置是否可触发定位并显示定位层。
        aMap.setMyLocationEnabled(true);
        // 设置定位监听
        aMap.setOnMyLocationChangeListener(new MyLocationChangeListener());
    }


    /**
     * Stores every valid fix in the static coordinates. It centers the camera only on the first
     * fix after the map has loaded.
     */
    public class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            LogUtils.error(getTag(), "3333定位结果回调----OnMyLocationChangeListener----" +
                    "location.getLatitude=" + location.getLatitude() +
                    "=location.getLongitude=" + location.getLongitude() +
                    "=location.getAccuracy=" + location.getAccuracy());
            // 定位回调监听，在此处保存获取到的当前位置信息
            if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                // A fix with a zero coordinate is ignored, because zero is the no-fix sign used
                // elsewhere.
                currentLongitude = location.getLongitude();
                currentLatitude = location.getLatitude();
                // 更新地图位置
                if (!cameraMoved && mapLoaded) {
                    // If the map is not loaded yet, this is skipped and onMapLoaded does the move
                    // once it runs.
                    moveCameraToCurrentLocation();
                }
            }
        }
    }

    /* *************************************************************************
     * 地图加载事件
     * **************************************************************************
     */

    public class MapLoadedListener implements AMap.OnMapLoadedListener {

        @Override
        public void onMapLoaded() {
            // The order matters: the pin must exist before the first camera move, because that
            // move's geocode result writes into the pin's info window.
            LogUtils.error(getTag(), "1111地图加载回调----OnMapLoadedListener---");
            // 地图加载开启标志位
            mapLoaded = true;
            // 显示头部视图
            setHeadViewVisible(true);
            // 显示底部视图
            setBottomSheetVisible(true);
            // 地图加载成功显示中心Marker
            addMarkerInScreenCenter();
            // Covers the case where a fix came before the map loaded and the location callback had
            // to skip the move.
            if (!cameraMoved) {
                moveCameraToCurrentLocation();
            }
        }
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        LogUtils.error(getTag(), "2222在屏幕中心添加Marker----addMarkerInScreenCenter----");
        // Converts the current camera target to a screen pixel, so the pin can sit exactly at the
        // map's center point.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        // 获取addressInfoWindow适配器
        infoWindowAdapter = new AddressInfoWindowAdapter(this, true);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // 在屏幕中心添加一个Marker
        centerMarker = aMap.addMarker(new MarkerOptions()
                .title(getResources().getString(R.string.locating))
                .zIndex(1)
                .setInfoWindowOffset(0, - DensityUtils.dp2px(getContext(), 4))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_pin)));
        // Pinning by pixels keeps the marker at that screen point while the map moves under it, so
        // it always marks the camera target.
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        centerMarker.showInfoWindow();
        // Sets that same pixel as the map's center point, so camera targets match the pin.
        aMap.setPointToCenter(screenPosition.x, screenPosition.y);
    }

    /**
     * 点击InfoWindow选择起点
     */
    public class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {

        @Override
        public void onInfoWindowClick(Marker marker) {
            LogUtils.error(getTag(), "----OnInfoWindowClickListener---");
            // openFunction skips the trip check, so the start point can be changed even while a
            // trip is in progress.
            openFunction("address_start");
        }
    }

    /**
     * 地图触摸监听，隐藏或显示下滑弹出框
     */
    public class MapTouchListener implements AMap.OnMapTouchListener {
        /**
         * Touch-down position, the reference point for telling a drag from a tap.
         */
        private float downX;
        private float downY;
        /**
         * True until the finger moves more than 10 pixels; it makes the hide step run once per
         * drag and the show step run only after a drag.
         */
        private boolean isTap = true;

        @Override
        public void onTouch(MotionEvent motionEvent) {
            LogUtils.error(getTag(), "----OnMapTouchListener---action=" + motionEvent.getAction());
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 点击时判定为非滑动
                    isTap = true;
                    // Each new gesture resets the reference point and the tap flag.
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    LogUtils.error(getTag(), "----OnMapTouchListener---X=" + motionEvent.getX() + "=RawX=" + motionEvent.getRawX());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: down at (100,100) and now at (105,112) gives moveX 5 and moveY 12.
                    // Since 12 > 10, this is a drag.
                    float moveX = Math.abs(motionEvent.getX() - downX);
                    float moveY = Math.abs(motionEvent.getY() - downY);
                    // 判断滑动：任一方向超过10即为滑动
                    if (moveX > 10 || moveY > 10) {
                        // The panel and info window are hidden only on the first move past the
                        // threshold, not on every later move event.
                        if (isTap) {
                            // 滑动时自动收起弹出框
                            setScrollingViewVisible(false);
                            // 滑动时隐藏addressInfoWindow
                            if (centerMarker != null) {
                                centerMarker.hideInfoWindow();
                            }
                            // 判定为滑动
                            isTap = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 滑动后抬起时重新显示弹出框
                    if (!isTap) {
                        // A plain tap never hid anything, so only a drag brings the panel back.
                        setScrollingViewVisible(true);
                        // 地图移动后显示addressInfoWindow
                        if (centerMarker != null) {
                            // Shows a loading title until the geocode and POI chain ends and
                            // setStartAddressText puts in the place name.
                            centerMarker.getOptions().title(getResources().getString(R.string.loading));
                            centerMarker.showInfoWindow();
                        }
                    }
                    break;
            }
        }
    }

    /* *************************************************************************
     * 视图移动事件
     * **************************************************************************
     */

    /**
     * 视图更改监听
     */
    public class CameraChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // The target is the point under the center pin, as set by setPointToCenter.
            LatLng latLng = cameraPosition.target;
            LogUtils.error(getTag(), "5555视图改变回调----OnCameraChangeListener----" +
                    "latitude-" + latLng.latitude + "-longitude-" + latLng.longitude);
            // Gesture moves, the locate button and city changes all go through reverse geocoding
            // here.
            if (reverseGeocodeEnabled) {
                // 更新中心点Marker坐标
                requestAddress(latLng.latitude, latLng.longitude);
            } else {
                // The flag is reset before use, so only the one camera move after an address pick
                // skips geocoding.
                reverseGeocodeEnabled = true;
                // searchAddress was set just before the camera move in onActivityResult, so its
                // name is available here.
                setStartAddressText(searchAddress.getName());
            }
        }
    }

    /**
     * 请求屏幕中心Marker坐标转地址
     */
    private void requestAddress(double latitude, double longitude) {
        LogUtils.error(getTag(), "6666屏幕中心Marker坐标转地址----getAddress----");
        // Without a geocoder the call does nothing, and the pin keeps its current title.
        if (geocodeSearch != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            // Stored in a field because searchPoi later uses it as the center of the POI search
            // bound.
            currentPoint = MapUtils.toLatLonPoint(latLng);
            LogUtils.error(getTag(), "=定位latitude=" + currentLatitude + "=搜索latitude=" + currentPoint.getLatitude()
                    + "=定位longitude=" + currentLongitude + "=搜索longitude=" + currentPoint.getLongitude());
            // Looks up the address within 200 meters of the point, in AMap coordinates.
            RegeocodeQuery latLonQuery = new RegeocodeQuery(currentPoint, 200f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(latLonQuery);
        }
    }

    /**
     * 地址搜索监听
     */
    public class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        /**
         * 坐标转地址结果回调
         *
         * @param result 搜索的结果
         * @param rCode  错误码
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            LogUtils.error(getTag(), "7777坐标转地址结果回调----OnGeocodeSearchListener----onRegeocodeSearched----rCode=" + rCode);
            // A non-success code is ignored: no toast, and the pin keeps its loading title.
            if (rCode == POI_SUCCESS_CODE) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null
                        && result.getRegeocodeAddress().getCity() != null) {
                    // A blank city leaves the city label and stored city unchanged, but the POI
                    // search still runs.
                    String city = result.getRegeocodeAddress().getCity();
                    if (!StringUtils.isBlank(city)) {
                        tvCity.setText(city);
                        UserPreferences.setCity(city);
                    }
                    // Province, city, district and township are joined with no separators into one
                    // keyword. For example, the parts "A Province", "B City", "C District" and "D
                    // Town" give "A ProvinceB CityC DistrictD Town".
                    StringBuilder addressBuilder = new StringBuilder();
                    addressBuilder.append(result.getRegeocodeAddress().getProvince())
                            .append(result.getRegeocodeAddress().getCity())
                            .append(result.getRegeocodeAddress().getDistrict())
                            .append(result.getRegeocodeAddress().getTownship());
                    // 请求POI搜索
                    searchPoi(addressBuilder.toString());
                } else {
                    // A result missing its address, formatted address or city gives an error
                    // toast, and no POI search runs.
                    ToastUtils.show(R.string.error_search);
                }
            }
        }

        /**
         * 地址转坐标结果回调
         *
         * @param result
         * @param rCode
         */
        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }
    }

    /* *************************************************************************
     * 更新视图
     * **************************************************************************
     */

    /**
     * 设置drawerLayout是否可触摸
     */
    private void updateDrawerLockMode() {
        // A blank user id means logged out, so the drawer stays locked closed; onActivityResult
        // calls this again after login.
        if (StringUtils.isBlank(UserPreferences.getUid())) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * 显示或隐藏头部视图
     */
    private void setHeadViewVisible(boolean visible) {
        LogUtils.error(getTag(), "----setHeadViewVisibility---isVisible=" + visible);
        if (visible) {
            // The head bar slides in from the top and slides out upward.
            headRootView.showWithAnimation(Techniques.SlideInDown, true);
        } else {
            headRootView.hideWithAnimation(Techniques.SlideOutUp, false);
        }
    }

    /**
     * 底部视图显示
     */
    private void setBottomSheetVisible(boolean visible) {
        LogUtils.error(getTag(), "----setBottomViewVisibility---isVisible=" + visible);
        if (visible) {
            // With no trip in progress the sheet shows at its collapsed height; with one it opens
            // fully so the trip card is visible.
            if (currentItinerary == null) {
                // BottomSheetBehavior.STATE_COLLAPSED 显示默认大小
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                // 直接显示全部
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            // Hideable is turned off after showing, so a swipe cannot dismiss the sheet.
            bottomSheetBehavior.setHideable(false);
        } else {
            // 隐藏底部弹出框，需要设置属性  setHideable 为true
            bottomSheetBehavior.setHideable(true);
            // Hideable must be true before STATE_HIDDEN is set, or the behavior will not hide the
            // sheet.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * 显示或隐藏center悬浮窗
     */
    private void setScrollingViewVisible(boolean visible) {
        // This fades the same view the bottom sheet is built on, for use during map drags.
        LogUtils.error(getTag(), "----setScrollingViewVisibility---isVisible=" + visible);
        if (visible) {
            scrollingRootView.showWithAnimation(Techniques.FadeInUp, true);
        } else {
            scrollingRootView.hideWithAnimation(Techniques.FadeOutDown, false);
        }
    }

    /**
     * 设置起点地址文本
     */
    private void setStartAddressText(String address) {
        // A blank name changes nothing, so the label and pin keep their last text.
        if (!StringUtils.isBlank(address)) {
            // The name goes into a formatted string resource parsed as HTML, so markup in the
            // resource styles the label.
            tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, address)));
            if (centerMarker != null) {
                centerMarker.getOptions().title(address);
                centerMarker.showInfoWindow();
            }
        }
    }

    /**
     * POI搜索
     *
     * @param address
     */
    private void searchPoi(String address) {
        // currentPoint is set by requestAddress; before any geocode request there is no center,
        // and the search is skipped.
        if (currentPoint != null) {
            // The city comes from the label, which the geocode result or the city picker may have
            // just updated.
            String city = tvCity.getText().toString().trim();
            LogUtils.error(getTag(), "8888开始poi搜索----startPoiSearch----" +
                    "searchKey=" + address + "=latitude=" + currentPoint.getLatitude() + "=longitude=" + currentPoint.getLongitude());
            // keyword表示检索关键字，type表示poi搜索类型，city表示poi搜索区域
            poiQuery = new PoiSearch.Query(address, "", city);
            // 设置每页最多返回多少条poi item
            poiQuery.setPageSize(1);
            // One result, page 0: only the top match is fetched and used as the pickup point.
            poiQuery.setPageNum(0);
            try {
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(new PoiSearchListener());
                // 设置搜索中心点
                poiSearch.setBound(new PoiSearch.SearchBound(currentPoint, 1000, true));
                // 异步搜索
                poiSearch.searchPOIAsyn();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /* *************************************************************************
     * 数据请求
     * **************************************************************************
     */

    @Override
    public void onCarsLoaded(List<CarBean> carList) {
        // updateCarList must run first, because refreshCarMarkers compares the new cars against
        // previousCars.
        updateCarList(carList);
        refreshCarMarkers();
    }


    /**
     * 请求制定位置附近车辆
     */
    private void requestNearbyCars() {
        // 起点尚未确定时无法请求
        if (searchAddress == null) {
            // The nearby-car request needs the pickup coordinates, so nothing is sent until a POI
            // result or address pick sets searchAddress.
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The city is read from preferences, which the geocode result and the city picker keep up
        // to date.
        params.put("city", UserPreferences.getCity());
        params.put("longitude", "" + searchAddress.getLongitude());
        params.put("latitude", "" + searchAddress.getLatitude());
        // The same 1000-meter radius as the POI search bound.
        params.put("radius", "1000");
        // The params and the value 10 go to the presenter, which answers through onCarsLoaded.
        getPresenter().getNearbyCars(params, 10);
    }

    /**
     * 更新车辆列表
     *
     * @param list 新的车辆列表
     */
    private void updateCarList(List<CarBean> list) {
        // previousCars is cleared first so it holds only one generation back.
        if (previousCars == null) {
            previousCars = new ArrayList<>();
        } else {
            previousCars.clear();
        }
        if (cars == null) {
            cars = new ArrayList<>();
        } else {
            // The current list becomes the previous one before being replaced. For example, after
            // loads [A,B] and then [B,C], previousCars is [A,B] and cars is [B,C]. On the first
            // load previousCars stays empty, so every car counts as new.
            previousCars.addAll(cars);
            cars.clear();
        }
        cars.addAll(list);
    }

    /* *************************************************************************
     * 车辆移动和搜索
     * **************************************************************************
     */

    /**
     * 清空所有Marker
     */
    private void clearOverlays() {
        // Removes every car marker and moving overlay from the map and empties the lists, creating
        // them on first use. onDestroy also calls it.
        if (carMarkers == null) {
            carMarkers = new ArrayList<>();
        } else {
            for (int i = 0; i < carMarkers.size(); i++) {
                carMarkers.get(i).remove();
            }
            carMarkers.clear();
        }
        if (movingCarMarkers == null) {
            movingCarMarkers = new ArrayList<>();
        } else {
            for (int i = 0; i < movingCarMarkers.size(); i++) {
                movingCarMarkers.get(i).remove();
            }
            movingCarMarkers.clear();
        }
        if (movingCarOverlays == null) {
            movingCarOverlays = new ArrayList<>();
        } else {
            for (int i = 0; i < movingCarOverlays.size(); i++) {
                movingCarOverlays.get(i).destroy();
            }
            movingCarOverlays.clear();
        }
    }

    /**
     * 删除所有Marker并重新绘制，车辆可以移动，形成车辆轨迹
     */
    private void refreshCarMarkers() {
        // All car graphics are rebuilt on every load, so a car missing from the new list simply
        // disappears.
        clearOverlays();
        if (cars == null || cars.size() == 0) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.car3);
        // Stays -1 when a car id has no match in the previous list.
        int preIndex = -1;
        for (int i = 0; i < cars.size(); i++) {
            CarBean item = cars.get(i);
            preIndex = -1;
            // Linear search by id; for n new and m previous cars this costs n times m comparisons.
            for (int j = 0; j < previousCars.size(); j++) {
                if (previousCars.get(j).getId() == item.getId()) {
                    preIndex = j;
                    break;
                }
            }
            // 新的车辆
            if (preIndex == -1) {
                // A car with no earlier position fades in at its reported spot.
                addCarMarker(item, icon);
            } else {
                // 已有车辆，车辆移动
                routePoints = new double[]{
                        previousCars.get(preIndex).getLongitude(),
                        previousCars.get(preIndex).getLatitude(),
                        item.getLongitude(),
                        item.getLatitude()
                };
                // A car seen before moves smoothly from its old position to its new one;
                // routePoints carries the two points to addMovingCarOverlay.
                addMovingCarOverlay(icon);
            }
        }
    }

    /**
     * 添加一般车辆Marker
     */
    private void addCarMarker(CarBean data, BitmapDescriptor icon) {
        int index;
        // The marker is anchored at its center, so setting a rotation turns the car icon in place.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(icon)
                .position(new LatLng(data.getLatitude(), data.getLongitude())));
        carMarkers.add(marker);
        index = carMarkers.size() - 1;
        // 添加动画
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        carMarkers.get(index).setAnimation(animation);
        // The car's direction value is used as the icon's rotation angle.
        carMarkers.get(index).setRotateAngle(data.getDirection());
        carMarkers.get(index).startAnimation();
    }

    /**
     * 添加车辆移动
     */
    private void addMovingCarOverlay(BitmapDescriptor icon) {
        // Reads routePoints as set in refreshCarMarkers just before this call.
        List<LatLng> latLngs = buildRoutePoints();
        Marker movingMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(icon));
        movingCarMarkers.add(movingMarker);
        // The overlay drives movingMarker along the points and is kept so clearOverlays can
        // destroy it.
        MovingPointOverlay movingPointOverlay = new MovingPointOverlay(aMap, movingMarker);
        movingCarOverlays.add(movingPointOverlay);
        // 计算距起点最近的路径点
        LatLng currentPoint = latLngs.get(0);
        // The car's start position is the first route point. The nearest-point search gives the
        // index where it lies, that point is set to the position, and only the points from there
        // on are used.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, currentPoint);
        latLngs.set(pair.first, currentPoint);
        List<LatLng> passedPoints = latLngs.subList(pair.first, latLngs.size());
        int index = movingCarOverlays.size() - 1;
        movingCarOverlays.get(index).setPoints(passedPoints);
        // The move takes a total duration of 10, then startSmoothMove starts the animation.
        movingCarOverlays.get(index).setTotalDuration(10);
        movingCarOverlays.get(index).startSmoothMove();
    }

    /**
     * 构建路径点
     *
     * @return
     */
    private List<LatLng> buildRoutePoints() {
        List<LatLng> latLngs = new ArrayList<>();
        // Steps by 2 because each point takes two entries; an odd-length array would read past the
        // end.
        for (int i = 0; i < routePoints.length; i = i + 2) {
            // The array holds longitude first, but LatLng takes latitude first. For example,
            // {116.1, 39.9, 116.2, 39.95} becomes LatLng(39.9,116.1) and LatLng(39.95,116.2).
            LatLng point = new LatLng(routePoints[i + 1], routePoints[i]);
            latLngs.add(point);
        }
        return latLngs;
    }

    /* *************************************************************************
     * 业务功能
     * **************************************************************************
     */

    @OnClick({R.id.main_iv_mine, R.id.main_iv_notice, R.id.main_iv_qrcode, R.id.main_iv_safe,
            R.id.main_tv_safe, R.id.main_tv_city, R.id.main_tv_address_start,
            R.id.main_tv_address_end, R.id.main_iv_location, R.id.main_incomplete_root})
    public void onClick(View v) {
        // Repeat taps inside ClickFilter's window are dropped, so a double tap cannot open two
        // screens.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.main_iv_mine:
                openFunction("mine");
                break;
            case R.id.main_iv_notice:
                openFunction("notice");
                break;
            case R.id.main_iv_qrcode:
                openFunction("qrcode");
                break;
            case R.id.main_iv_safe:
            case R.id.main_tv_safe:
                openFunction("safe");
                break;
            case R.id.main_tv_city:
                openFunction("city");
                break;
            case R.id.main_tv_address_start:
                openFunction("address_start");
                break;
            case R.id.main_tv_address_end:
                // Picking a destination is blocked while a trip is in progress; the start address
                // and the other buttons are not blocked.
                openFunctionChecked("address_end", true);
                break;

            case R.id.main_iv_location:
                // The locate button moves the camera to the last fix, which in turn fires a new
                // address lookup.
                moveCameraToCurrentLocation();
                break;

            case R.id.main_incomplete_root:
                // Opens the service screen for the trip shown on the in-progress card.
                OrderServeActivity.start(this, currentItinerary.getOrder_id());
                break;
        }
    }

    /**
     * 选择功能
     */
    private void openFunction(String function) {
        openFunctionChecked(function, false);
    }

    private void openFunctionChecked(String function, boolean checkOrder) {
        // Recorded even when login or the trip check stops the action; the address result handler
        // reads it to tell start from end.
        pendingFunction = function;
        // Any function needs a user id, so logged-out users go to login first. The login result
        // comes back to onActivityResult.
        if (StringUtils.isBlank(UserPreferences.getUid())) {
            // 未登录
            LoginActivity.start(this);
        } else if (checkOrder && !StringUtils.isBlank(UserPreferences.getOrderId())) {
            // 行程未完成
            showToast(R.string.order_incomplete_please);
        } else {
            // Unknown names fall through with no action.
            switch (function) {
                case "city":
                    // 选择城市
                    CityListActivity.launch(this);
                    break;
                case "address_start":
                    // 选择起点
                    if (searchAddress != null) {
                        // If no pickup point has resolved yet, the tap does nothing.
                        SelectAddressListActivity.launch(this, searchAddress.getLatitude(), searchAddress.getLongitude(), "start");
                    }
                    break;
                case "address_end":
                    // 选择终点
                    if (searchAddress == null) {
                        // An end address needs a known start, so the user is asked to set the
                        // pickup point first.
                        showToast(R.string.main_address_start_please);
                        return;
                    }
                    if (searchAddress != null) {
                        SelectAddressListActivity.launch(this, searchAddress.getLatitude(), searchAddress.getLongitude(), "end");
                    }
                    break;
                case "mine":
                    // 侧边栏
                    drawerLayout.openDrawer(GravityCompat.START);
                    break;
                case "notice":
                    // 消息通知
                    navigateTo(MessageCenterActivity.class);
                    break;
                case "safe":
                    // 安全中心
                    navigateTo(SecurityCenterActivity.class);
                    break;
                case "hailing_car":
                    // 实时叫车
                    if (searchAddress != null) {
                        // Hailing and elderly mode both take the current pickup point and do
                        // nothing without one.
                        HailingCarActivity.startHailingCar(this, searchAddress);
                    }
                    break;
                case "elderly_mode":
                    // 长辈模式
                    if (searchAddress != null) {
                        ElderlyModeActivity.launch(this, searchAddress);
                    }
                    break;
                case "charter_car":
                case "transfer_airport":
                case "transfer_station":
                case "rental_car":
                case "intercity_car":
                    // 不开放功能
                    showToast(R.string.error_not_opened);
                    break;
            }
        }
    }

    /**
     * 返回登录、选择地址、选择城市信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled; a cancelled child screen changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Login result: the menu is told via RxBus, the drawer is unlocked, and initData
                // runs to bind push aliases and load trips.
                case 1:
                    // 登录成功
                    RxBus.getInstance().post("mainMenu", Boolean.TRUE);
                    updateDrawerLockMode();
                    initData();
                    showToast(R.string.login_success);
                    break;
                case SELECT_ADDRESS_REQUEST_CODE:
                    if (data != null) {
                        SearchAddressBean address = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                        if (address != null) {
                            // pendingFunction tells whether the picked address is a new start or a
                            // destination.
                            switch (pendingFunction) {
                                case "address_start":
                                    // 移动地图到当前位置
                                    reverseGeocodeEnabled = false;
                                    // reverseGeocodeEnabled was set false just above. The camera
                                    // move that follows fires onCameraChangeFinish once, and it
                                    // shows this address's name instead of geocoding the spot.
                                    searchAddress = address;
                                    double latitude = address.getLatitude();
                                    double longitude = address.getLongitude();
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18f));
                                    break;
                                case "address_end":
                                    // 跳转到车辆选择界面
                                    if (searchAddress != null) {
                                        // The start and the picked destination go on to car-type
                                        // selection, which reuses SELECT_ADDRESS_REQUEST_CODE.
                                        SelectCarTypeActivity.start(this, searchAddress, address, null, SELECT_ADDRESS_REQUEST_CODE);
                                    }
                                    break;
                            }
                        }
                    }
                    break;
                case 3:
                    if (data != null) {
                        // City picker result: a CityBean in the "city" extra.
                        CityBean newCity = (CityBean) data.getSerializableExtra("city");
                        if (newCity != null) {
                            String city = UserPreferences.getCity();
                            // A switch happens only when a city is already stored and the new name
                            // differs. With no stored city, the pick is ignored.
                            if (!StringUtils.isBlank(city) && !city.equals(newCity.getName())) {
                                // 重新设置城市
                                tvCity.setText(newCity.getName());
                                // After the move, onCameraChangeFinish geocodes the new center,
                                // which can set the city from the map result.
                                UserPreferences.setCity(newCity.getName());
                                // 移动到新城市中心
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(newCity.getLatitude(), newCity.getLongitude()),
                                        18f));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Maps grid positions to function names. The order must match the main_titles array and
     * getServiceIconRes, and every service here is blocked while a trip is in progress.
     */
    public class ServiceItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View v, int pos) {
            switch (pos) {
                case 0:
                    // 实时叫车
                    openFunctionChecked("hailing_car", true);
                    break;
                case 1:
                    // 长辈模式
                    openFunctionChecked("elderly_mode", true);
                    break;
                case 2:
                    // 机场接送
                    openFunctionChecked("transfer_airport", true);
                    break;
                case 3:
                    // 火车站接送
                    openFunctionChecked("transfer_station", true);
                    break;
                case 4:
                    // 城际拼车
                    openFunctionChecked("intercity_car", true);
                    break;
                case 5:
                    // 包车约车
                    openFunctionChecked("charter_car", true);
                    break;
                case 6:
                    // 租车
                    openFunctionChecked("rental_car", true);
                    break;
            }
        }
    }

    /**
     * Binds each grid item's title and icon from the AdapterBean built in initServiceGrid.
     */
    public class ServiceGridAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public ServiceGridAdapter(Context context, List<AdapterBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_normal_main;
        }

        @Override
        public void convert(BaseRecyclerViewHolder viewHolder, int position, AdapterBean data) {
            viewHolder.setText(R.id.item_main_tv_title, data.getTitle());
            viewHolder.setImageRes(R.id.item_main_iv, data.getImageId());
        }
    }

    /**
     * Final step of the address chain: the top POI becomes the pickup point, and nearby cars are
     * requested for it.
     */
    public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            LogUtils.error(getTag(), "9999poi搜索结果回调----OnPoiSearchListener----onPoiSearched----rCode=" + rcode);
            if (rcode == POI_SUCCESS_CODE) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    // Results from older queries do not match the latest poiQuery and are dropped,
                    // so a slow search cannot overwrite a newer pickup point.
                    if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                        List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        if (poiItems != null && poiItems.size() > 0) {
                            // Only the first, closest POI is used; page size is 1.
                            PoiItem item = poiItems.get(0);
                            // 获取可显示的地址名称
                            setStartAddressText(item.getTitle());
                            // 保存searchAddress
                            if (searchAddress == null) {
                                // The pickup bean is created on the first result and then updated
                                // in place, so later results overwrite its fields.
                                searchAddress = new SearchAddressBean();
                            }
                            searchAddress.setName(item.getTitle());
                            searchAddress.setAddress(item.getSnippet());
                            searchAddress.setLatitude(item.getLatLonPoint().getLatitude());
                            searchAddress.setLongitude(item.getLatLonPoint().getLongitude());
                            // Once every field is set, the nearby-car request below uses these
                            // coordinates.
                            searchAddress.setPoiId(item.getPoiId());
                            // 请求附近车辆信息
                            requestNearbyCars();
                        } else {
                            // An empty POI list or a null query gives an error toast and leaves
                            // searchAddress as it was.
                            ToastUtils.show(R.string.error_search);
                        }
                    }
                } else {
                    ToastUtils.show(R.string.error_search);
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs each lifecycle call passed to it; the same is done in onPause, onResume,
        // onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        // initMap runs before the permission request, because the permission flow ends in
        // enableMyLocation, which uses aMap.
        initMap();
        // 请求定位权限
        requestPermissionByType(1);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's car polling and removes the markers before the map itself is
        // destroyed.
        super.onDestroy();
        // 销毁车辆获取任务
        getPresenter().stopGetNearbyCars();
        // 销毁Marker
        clearOverlays();

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 手机返回键优化
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back exits only when ClickFilter reports a quick second press; a single press shows
            // the press-again toast.
            if (ClickFilter.isFastClick()) {
                finish();
            } else {
                showToast(R.string.exit_press_again);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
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

    private void initBottomSheet() {
        // The scrolling root is the sheet that setBottomSheetVisible shows and hides; it only logs
        // state changes.
        bottomSheetBehavior = BottomSheetBehavior.from(scrollingRootView);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtils.error(getTag(), "----setBottomSheetBehavior----onStateChanged----newState="
                        + newState + "=height=" + bottomSheet.getHeight()
                        + "=isHideable=" + bottomSheetBehavior.isHideable());
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onItineraryLoaded(List<ItineraryBean> itineraryBeans) {
        // Only the first trip in the list is shown; an empty or null list clears the trip card.
        if (itineraryBeans != null && itineraryBeans.size() > 0) {
            currentItinerary = itineraryBeans.get(0);
            // 保存行程id
            UserPreferences.setOrderId(currentItinerary.getOrder_id());
            incompleteRootView.setVisibility(View.VISIBLE);
            tvStatusIncomplete.setText(AppConstants.getOrderStatusText(currentItinerary.getStatus()));
            tvStatusTipIncomplete.setText(AppConstants.getOrderStatusText(currentItinerary.getStatus()));
            tvAddressStartIncomlete.setText(currentItinerary.getFrom_name());
            tvAddressEndIncomplete.setText(currentItinerary.getTo_name());
        } else {
            incompleteRootView.setVisibility(View.GONE);
            // 清除行程id
            UserPreferences.setOrderId(null);
            currentItinerary = null;
        }
        // 显示底部菜单
        setBottomSheetVisible(true);
    }

    @Override
    public void showVersionDialog(String url) {
        // Shows the update dialog with the URL the presenter's version check returned.
        VersionDialog dialog = new VersionDialog(getContext(), url);
        showDialog(dialog);
    }

}
