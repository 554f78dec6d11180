/*
 * Lets the user save an address of a given type by searching points of interest with the AMap
 * search SDK. The launcher passes a type and an optional id. Each edit of the search box, and each
 * city picked in CityListActivity, starts an asynchronous POI query limited to the shown city.
 * Replies to the latest query fill a RecyclerView. Tapping a row turns that POI into a
 * SearchAddressBean for the presenter's saveAddress, whose onSelectAddress callback returns the
 * bean to the caller and closes the screen.
 */
package com.beldario.passenger.ui.activity.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;
import com.beldario.passenger.ui.adapter.PoiSearchAdater;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.util.LogUtils;
import app.util.UserPreferences;
import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import app.contract.AddressContract;

public class AddressAddActivity extends BaseActivity<AddressCommonPresenter> implements AddressContract.AddressView{

    @BindView(R.id.address_add_tv_city)
    public TextView tvCity;

    @BindView(R.id.address_add_et_search)
    public EditText etSearch;

    @BindView(R.id.address_add_rv)
    public RecyclerView recyclerView;

    /**
     * Holds the most recently sent query. The listener drops replies whose query does not equal
     * this one, so replies to earlier keystrokes are ignored.
     */
    private PoiSearch.Query searchQuery;
    private PoiSearch poiSearch;
    /**
     * Stays null until the first usable reply. Its null state tells showPoiItems whether to build
     * the list UI or only update the adapter, and row taps read from it.
     */
    private List<PoiItem> poiItems;
    private PoiSearchAdater poiAdapter;

    /**
     * Values 0, 1 and 2 choose the address_star_setting, address_home_setting and
     * address_company_setting titles. The value is also sent to saveAddress as a string.
     */
    @AppConstants.PriceModeDef
    private int addressType;
    /**
     * Optional id from the launching intent, copied onto the saved bean. It is null when the
     * caller passed no id.
     */
    private String addressId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        addressId = intent.getStringExtra("id");
        // Defaults to 1 when the extra is missing. A value outside 0 to 2 leaves the title unset
        // by this switch.
        addressType = intent.getIntExtra("type",1);
        switch (addressType) {
            case 0:
                setTitle(R.string.address_star_setting);
                break;
            case 1:
                setTitle(R.string.address_home_setting);
                break;
            case 2:
                setTitle(R.string.address_company_setting);
                break;
        }

        // Starts from the stored city. This text is the city filter for every search and the city
        // passed to saveAddress.
        tvCity.setText(UserPreferences.getCity());
    }

    /**
     * Nothing is loaded up front; results appear only after typing or choosing a city.
     */
    @Override
    public void initData() {
        
    }

    @Override
    public AddressCommonPresenter createPresenter() {
        return new AddressCommonPresenter(this);
    }


    @OnClick({R.id.address_add_tv_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add_tv_city:
                // The reply is read in onActivityResult, which accepts only request code 3 with a
                // CityBean under the "city" extra.
                CityListActivity.launch(this);
                break;
            default:
        }
    }

    @OnTextChanged(value = R.id.address_add_et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable s){
        startPoiSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the city and the results unchanged.
        if (resultCode == RESULT_OK && requestCode == 3) {
            if(data != null) {
                CityBean city = (CityBean) data.getSerializableExtra("city");
                if (city != null) {
                    tvCity.setText(city.getName());
                    // Runs the current search text again against the newly chosen city.
                    startPoiSearch();
                }
            }
        }
    }

    /**
     * Opens the screen for a result with request code 11. On success, the caller receives the bean
     * under the "searchAddress" extra set in onSelectAddress.
     */
    public static void start(Activity activity, @AppConstants.PriceModeDef int type, String id){
        Intent intent = new Intent(activity,AddressAddActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        activity.startActivityForResult(intent,11);
    }

    private void startPoiSearch() {
        // Both inputs are read from the views at call time, so the filter is whatever tvCity shows
        // right now.
        String searchKey = etSearch.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        LogUtils.error(getTag(),"----开始poi搜索----startPoiSearch----searchKey="+searchKey);
        // Uses an empty category and the city as the area, asking for page 0 with 10 results. The
        // new query replaces searchQuery before it is sent, so the listener can match the reply.
        searchQuery = new PoiSearch.Query(searchKey, "", city);
        searchQuery.setPageSize(10);
        searchQuery.setPageNum(0);
        // If AMapException is thrown while creating the search, it is only printed: no search runs
        // and the list stays as it was.
        try {
            poiSearch = new PoiSearch(this,searchQuery);
            poiSearch.setOnPoiSearchListener(new PoiSearchListener());
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call copies the results and sets up the layout manager, divider, adapter and click
     * listener. Later calls only pass the new list to the adapter.
     */
    private void showPoiItems(List<PoiItem> poiItems) {
        LogUtils.error(getTag(),"----showPoiItem----");
        if(this.poiItems == null) {
            this.poiItems = new ArrayList<>();
            this.poiItems.addAll(poiItems);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
            poiAdapter = new PoiSearchAdater(getContext(), this.poiItems,1);
            poiAdapter.setOnItemClickListener(new ItemClickListener());
            recyclerView.setAdapter(poiAdapter);
        }else{
            poiAdapter.setItems(poiItems);
        }
    }

    /**
     * Receives replies from searchPOIAsyn. A reply is shown only when rCode is success, its query
     * equals searchQuery and it holds at least one POI. A mismatched query is dropped silently, a
     * null result or empty list shows error_search, and a failed rCode does nothing.
     */
    public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

        /**
         * POI位置搜索返回
         * @param poiResult poi位置搜索结果
         * @param rCode 错误码
         */
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    if (poiResult.getQuery().equals(searchQuery)) {// 是否是同一条
                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        if (poiItems != null && poiItems.size() > 0) {
                            showPoiItems(poiItems);
                        } else {
                            ToastUtils.show(R.string.error_search);
                        }
                    }
                } else {
                    ToastUtils.show(R.string.error_search);
                }
            }
        }

        /**
         * Left empty: this screen only calls searchPOIAsyn, which reports through onPoiSearched.
         */
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    }

    /**
     * The constructor is private, so only the enclosing activity can create this listener.
     */
    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener{
        private ItemClickListener() {
        }

        @Override
        public void onItemClick(View view, int position) {
            // The position given by the adapter is used as an index into the poiItems field.
            PoiItem item = poiItems.get(position);
            SearchAddressBean addressBean = new SearchAddressBean();
            addressBean.setId(addressId);
            addressBean.setName(item.getTitle());
            addressBean.setAddress(item.getSnippet());
            addressBean.setLongitude(item.getLatLonPoint().getLongitude());
            addressBean.setLatitude(item.getLatLonPoint().getLatitude());
            addressBean.setPoiId(item.getPoiId());
            String city = tvCity.getText().toString().trim();
            // addressType is sent as a decimal string, so 1 becomes "1". The presenter reports
            // back through onSelectAddress.
            getPresenter().saveAddress(city,addressType+"",addressBean);
        }
    }

    /**
     * Delete replies need no handling on this screen.
     */
    @Override
    public void onDeleteResult(boolean isSuccess) {

    }

    @Override
    public void onSelectAddress(SearchAddressBean addressBean) {
        // A null bean leaves the screen open and shows no message.
        if(addressBean != null) {
            showToast(R.string.address_add_success);
            Intent intent = new Intent();
            intent.putExtra("searchAddress", addressBean);
            // Returns the bean to the activity that called start, under the "searchAddress" extra.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Left empty; this screen shows no saved-address list.
     */
    @Override
    public void onAddressListLoaded(SearchAddressListBean addressListBean) {

    }
}
