/*
 * Lets the user pick an address by panning a map under a fixed centre pin, then returns it to the
 * caller. Once the map loads, a marker is pinned to the screen centre and the camera jumps to the
 * address passed in. Each camera move that ends runs a reverse geocode, then a one-item POI search
 * near that point. The POI's title replaces the label, and its fields overwrite selectedAddress.
 * The fromSearchResult flag lets a move that came from a picked search result, or the first move
 * after load, skip that lookup and show the known name. The confirm button hands selectedAddress
 * back as a result.
 */
package com.beldario.passenger.ui.activity.select.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;

import app.overlay.AddressInfoWindowAdapter;
import app.constants.AppConstants;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.List;

/**
 * 地址地图选择页面
 */
public class SelectAddressMapActivity extends SimpleActivity {

    /**
     * Bound by the view binding; tapping it also opens the city list through onClick.
     */
    @BindView(R.id.select_address_map_tv_city)
    public TextView tvCity;
    @BindView(R.id.select_address_map_tv)
    public TextView tvAddress;
    @BindView(R.id.select_address_map)
    public MapView mapView;

    /**
     * Created when the centre marker is added and set as the map's info window adapter.
     */
    private AddressInfoWindowAdapter infoWindowAdapter;
    private AMap aMap;
    private Marker marker;
    // 逆地址编码对象
    private GeocodeSearch geocodeSearch;
    // Poi搜索对象
    private PoiSearch poiSearch;
    // Poi搜索查询条件类
    private PoiSearch.Query poiQuery;
    /**
     * Both stay 0 until the first non-zero location fix, so the locate button does nothing before
     * then.
     */
    private double currentLongitude, currentLatitude; // 当前定位坐标
    private boolean mapLoaded; // 地图加载结果
    private boolean initialCentered; // 初始为当前地址居中
    /**
     * Starts false, so the first camera move after the map loads shows the passed-in name instead
     * of geocoding. After that it is false only for the move that follows a picked search result.
     */
    private boolean fromSearchResult; // 为false时，地图移动来自于选中的搜索地址
    // 计算地址的经纬度坐标
    private LatLonPoint searchPoint;

    /**
     * The address that confirm returns. It comes from the intent, is replaced by a picked search
     * result, and is overwritten after each successful POI search.
     */
    private SearchAddressBean selectedAddress;

    /**
     * Sends the address under the key "searchAddress" into the picker and waits for a result with
     * request code 12.
     */
    public static void launch(Activity activity, SearchAddressBean searchAddressBean) {
        Intent mapIntent = new Intent(activity, SelectAddressMapActivity.class);
        mapIntent.putExtra("searchAddressBean", searchAddressBean);
        activity.startActivityForResult(mapIntent, 12);
    }

    /**
     * Without the address extra the screen closes at once; later code such as the map-loaded
     * callback reads selectedAddress without a null check.
     */
    @Override
    public void initViews() {
        selectedAddress = (SearchAddressBean) getIntent().getSerializableExtra("searchAddressBean");
        if (selectedAddress == null) {
            finish();
            return;
        }
        tvCity.setText(UserPreferences.getCity());
    }

    /**
     * Results other than RESULT_OK are ignored. Request code 10 brings a picked search address and
     * 3 brings a picked city; any other code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // 搜索列表回来
                    if (data != null) {
                        SearchAddressBean searchAddressBean = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                        if (searchAddressBean != null) {
                            // Clearing the flag makes the camera-change callback show this
                            // result's name instead of reverse-geocoding the new centre.
                            fromSearchResult = false;
                            selectedAddress = searchAddressBean;
                            moveCameraTo(searchAddressBean.getLatitude(), searchAddressBean.getLongitude()); // 点移动
                        }
                    }
                    break;
                case 3:
                    // 城市选择列表回来
                    if (data != null) {
                        CityBean cityBean = (CityBean) data.getSerializableExtra("city"); // 选中的城市
                        if (cityBean != null) {
                            String city = UserPreferences.getCity();
                            // The map moves when no city is stored yet or the picked one differs.
                            if (StringUtils.isBlank(city) || !city.equals(cityBean.getName())) {
                                tvCity.setText(cityBean.getName());
                                UserPreferences.setCity(cityBean.getName());
                                // fromSearchResult is left unchanged here. Since it is normally
                                // true by now, the move to the city centre triggers a reverse
                                // geocode and POI lookup there.
                                moveCameraTo(cityBean.getLatitude(), cityBean.getLongitude()); // 点移动
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each id is also wired by the view binding, so taps reach this switch through its debouncing
     * listeners.
     */
    @OnClick({R.id.select_address_map_tv_cancel, R.id.select_address_map_tv_city, R.id.select_address_map_iv_location,
            R.id.select_address_map_et_search, R.id.select_address_map_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_map_tv_cancel:
                finish();
                break;
            case R.id.select_address_map_tv_city:
                CityListActivity.launch(this);
                break;
            // The search list is centred on the current selection and tagged "start".
            case R.id.select_address_map_et_search:
                if (selectedAddress != null) {
                    SelectAddressListActivity.launch(this, selectedAddress.getLatitude(), selectedAddress.getLongitude(), "start");
                }
                break;
            case R.id.select_address_map_iv_location:
                // 点移动到定位处
                moveCameraTo(currentLatitude, currentLongitude);
                break;
            case R.id.select_address_map_btn:
                // Confirm does nothing while no address is held.
                if (selectedAddress != null) {
                    Intent intent = new Intent();
                    intent.putExtra("searchAddress", selectedAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address_map;
    }

    @Override
    public void initData() {

    }

    /**
     * mapView is used right after super.onCreate, so the views must already be bound by then.
     * MapView.onCreate must get the saved state before initMap reads the map from it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    /**
     * The null check guards against the binding's unbind, which clears mapView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * Forwards the state so the map view can restore itself after re-creation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 高德地图初始化
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 隐藏缩放按钮
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // 定位样式优化
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_gps_locked));
        myLocationStyle.anchor(0.5f, 0.5f); // 定位处作为锚点
        myLocationStyle.strokeColor(AppConstants.COLOR_PRIMARY); // 精确范围圈边框颜色
        myLocationStyle.strokeWidth(0); // 精确范围圈不显示
        myLocationStyle.radiusFillColor(AppConstants.COLOR_PRIMARY_TRANSLUCENT); // 精确范围圈填充色
        myLocationStyle.myLocationType(0); // 定位蓝点类型
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true); // 显示定位层并且可以触发定位
        // 定位位置改变事件监听
        aMap.setOnMyLocationChangeListener(new MyLocationChangeListener());
        // 地图加载完成事件监听
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        // 地图改变事件监听
        aMap.addOnCameraChangeListener(new CameraChangeListener());
        // 地图触摸事件监听
        aMap.setOnMapTouchListener(new MapTouchListener());

        // If the geocoder constructor throws, geocodeSearch stays null, and reverseGeocode then
        // silently does nothing.
        try {
            // 坐标和地址的转换对象
            geocodeSearch = new GeocodeSearch(this);
            // 设置地址转坐标及逆地址编码的监听
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearchListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    // 移动地图中心点到指定坐标处
    private void moveCameraTo(final double latitude, final double longitude) {
        if (latitude == 0 || longitude == 0)
            return;
        LogUtils.error(getTag(), "4444屏幕中心点移动到定位----moveCamera----longitude-" + longitude + "-latitude-" + latitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
    }

    // 显示地址信息窗口
    private void showAddressTitle(String addressTitle) {
        if (!StringUtils.isBlank(addressTitle)) {
            tvAddress.setText(addressTitle);
            if (marker != null) {
                marker.getOptions().title(addressTitle);
                marker.showInfoWindow();
            }
        }
    }

    // 逆地址编码
    private void reverseGeocode(double latitude, double longitude) {
        LogUtils.error(getTag(), "6666屏幕中心Marker坐标转地址----getAddress----");
        if (geocodeSearch != null) {
            searchPoint = new LatLonPoint(latitude, longitude);
            LogUtils.error(getTag(), "=定位latitude=" + currentLatitude + "=搜索latitude=" + searchPoint.getLatitude()
                    + "=定位longitude=" + currentLongitude + "=搜索longitude=" + searchPoint.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(searchPoint, 200, GeocodeSearch.AMAP); // 逆地址编码查询条件
            geocodeSearch.getFromLocationAsyn(query); // 异步获取返回结果
        }
    }

    // 搜索开始点结果
    private void startPoiSearch(String keyword) {
        if (searchPoint == null)
            return;
        String city = tvCity.getText().toString().trim(); // 搜索城市
        LogUtils.error(getTag(), "8888开始poi搜索----startPoiSearch----searchKey=" + keyword + "=latitude="
                + searchPoint.getLatitude() + "=longitude=" + searchPoint.getLongitude());
        // The query is kept in a field so the result callback can drop answers that belong to an
        // older search.
        poiQuery = new PoiSearch.Query(keyword, "", city);
        poiQuery.setPageSize(1); // 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0); // 设置查询页码
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            // 监听POI搜索结果回调
            poiSearch.setOnPoiSearchListener(new PoiSearchListener());
            // Limits the search to 1000 m around searchPoint with distance ordering, so the single
            // returned item is taken as the best match for the centre.
            poiSearch.setBound(new PoiSearch.SearchBound(searchPoint, 1000, true));
            poiSearch.searchPOIAsyn(); // 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    // 在屏幕中心增加Marker
    private void addMarkerInScreenCenter() {
        LogUtils.error(getTag(), "2222在屏幕中心添加Marker----addMarkerInScreenCenter----");
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);

        infoWindowAdapter = new AddressInfoWindowAdapter(this, false);
        aMap.setInfoWindowAdapter(infoWindowAdapter);

        marker = aMap.addMarker(new MarkerOptions()
                .title(getResources().getString(R.string.locating))
                .zIndex(1)
                .setInfoWindowOffset(0, -DensityUtils.dp2px(getContext(), 4))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_pin))
        );
        marker.setPositionByPixels(screenPosition.x, screenPosition.y);
        marker.showInfoWindow();
        aMap.setPointToCenter(screenPosition.x, screenPosition.y);
    }

    // 地图加载监听
    public class MapLoadedListener implements AMap.OnMapLoadedListener {
        @Override
        public void onMapLoaded() {
            LogUtils.error(getTag(), "1111地图加载回调----OnMapLoadedListener---");
            mapLoaded = true;
            addMarkerInScreenCenter();
            if (!initialCentered) {
                initialCentered = true;
                moveCameraTo(selectedAddress.getLatitude(), selectedAddress.getLongitude());
            }
        }
    }

    // 定位位置改变监听，记录当前定位坐标
    public class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            LogUtils.error(getTag(), "3333定位结果回调----OnMyLocationChangeListener----");
            if (location != null && location.getLongitude() != 0 && location.getLatitude() != 0) {
                currentLongitude = location.getLongitude();
                currentLatitude = location.getLatitude();
            }
        }
    }

    // 地图改变监听
    public class CameraChangeListener implements AMap.OnCameraChangeListener {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LatLng latLng = cameraPosition.target;
            LogUtils.error(getTag(), "5555视图改变回调----OnCameraChangeListener----latitude-" + latLng.latitude + "-longitude-" + latLng.longitude);
            if (fromSearchResult) {
                // 地图中心移动后，重新计算地址
                reverseGeocode(latLng.latitude, latLng.longitude);
            } else {
                // 地图移动来自于选中的搜索地址，直接显示地址名
                fromSearchResult = true;
                showAddressTitle(selectedAddress.getName());
            }
        }
    }

    // 屏幕移动监听
    public class MapTouchListener implements AMap.OnMapTouchListener {
        private boolean tapPending = true;
        private float downX;
        private float downY;

        @Override
        public void onTouch(MotionEvent motionEvent) {
            LogUtils.error(getTag(), "----OnMapTouchListener---action=" + motionEvent.getAction());
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tapPending = true;
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    LogUtils.error(getTag(), "----OnMapTouchListener---X=" + motionEvent.getX() + "=RawX=" + motionEvent.getRawX());
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // For example, a touch down at (100,100) that moves to (105,112) gives diffY
                    // 12, which counts as a drag.
                    float diffX = Math.abs(motionEvent.getX() - downX);
                    float diffY = Math.abs(motionEvent.getY() - downY);
                    // Either axis past 10 px counts as a drag.
                    if ((diffX > 10 || diffY > 10) && tapPending) {
                        if (marker != null) {
                            marker.hideInfoWindow();
                        }
                        tapPending = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // The loading title stays until the POI search for the new centre replaces it
                    // through showAddressTitle.
                    if (!tapPending && marker != null) {
                        marker.getOptions().title(getResources().getString(R.string.loading));
                        marker.showInfoWindow();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 坐标<-->地址转化监听
    public class GeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

        // 逆地址编码监听事件
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // Non-success codes are dropped without a message. On success, a result with a null
            // address part shows an error toast instead.
            LogUtils.error(getTag(), "7777坐标转地址结果回调----OnGeocodeSearchListener----onRegeocodeSearched----rCode=" + rCode);
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null &&
                        regeocodeResult.getRegeocodeAddress().getFormatAddress() != null &&
                        regeocodeResult.getRegeocodeAddress().getCity() != null) {
                    // 该点所在城市
                    String city = regeocodeResult.getRegeocodeAddress().getCity();
                    if (!StringUtils.isBlank(city)) {
                        tvCity.setText(city);
                        UserPreferences.setCity(city);
                    }
                    // 搜索Poi
                    String searchKey = regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity()
                            + regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getTownship();
                    startPoiSearch(searchKey);
                } else {
                    ToastUtils.show(R.string.error_search);
                }
            }
        }

        // 地址转坐标监听事件
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }

    // poi搜索监听器
    public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            LogUtils.error(getTag(), "9999poi搜索结果回调----OnPoiSearchListener----onPoiSearched----rCode=" + rCode);
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    // Results from a search other than the latest query are ignored, so a slow
                    // earlier reply cannot overwrite a newer centre.
                    if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条
                        List<PoiItem> poiItems = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
                        if (poiItems != null && poiItems.size() > 0) {
                            // 更新marker title
                            PoiItem poiItem = poiItems.get(0);
                            showAddressTitle(poiItem.getTitle());
                            // A new bean is created if none exists, and then all five fields are
                            // replaced with the first POI's values.
                            if (selectedAddress == null) {
                                selectedAddress = new SearchAddressBean();
                            }
                            selectedAddress.setName(poiItem.getTitle());
                            selectedAddress.setAddress(poiItem.getSnippet());
                            selectedAddress.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            selectedAddress.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            selectedAddress.setPoiId(poiItem.getPoiId());
                        } else {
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
            // 根据id搜索的回调
        }
    }
}
