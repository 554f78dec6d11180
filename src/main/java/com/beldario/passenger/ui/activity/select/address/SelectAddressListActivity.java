/*
 * Lets the user pick a trip address for a start or end point and hands it back to the calling
 * screen as a SearchAddressBean in the result intent. launch passes coordinates and a flag;
 * initViews reads them and sets the hint and which list is shown. initData then builds the
 * home/company/starred grid, asks the presenter for page 1 of saved addresses, and for start
 * points runs an AMap POI search at once. Taps on search results, history rows, home/company
 * cells, starred-dialog rows, and addresses returned under request code 11 all end in
 * returnResult, which sets RESULT_OK and finishes. selectFlag is read throughout through
 * isStartFlag, and finish undoes the font scale that launch may have raised.
 */
package com.beldario.passenger.ui.activity.select.address;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;
import com.beldario.passenger.ui.activity.mine.address.AddressAddActivity;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;
import com.beldario.passenger.ui.adapter.PoiAddressAdapter;
import com.beldario.passenger.ui.adapter.PoiSearchAdater;
import com.beldario.passenger.ui.adapter.PoiSearchSwipeAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.dialog.StarAddressDialog;

import app.util.LogUtils;
import app.util.StringUtils;
import app.util.UserPreferences;
import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import app.contract.SelectAddressContract;

/**
 * Serves as the view side of SelectAddressContract; the presenter created in createPresenter
 * delivers the saved-address page through showAddressPage.
 */
public class SelectAddressListActivity extends BaseActivity<SelectAddressListPresenter> implements SelectAddressContract.View{
    @BindView(R.id.select_address_tv_city)
    public TextView tvCity;
    @BindView(R.id.select_address_iv_circle)
    public ImageView ivCircle;
    @BindView(R.id.select_address_et_search)
    public EditText etSearch;
    @BindView(R.id.select_address_rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.select_address_rv_history)
    public RecyclerView rvHistory;
    @BindView(R.id.select_address_rv_common)
    public RecyclerView rvCommon;
    @BindView(R.id.select_address_iv_through_add1)
    public ImageView ivAddThrough1;
    @BindView(R.id.select_address_iv_through_add2)
    public ImageView ivAddThrough2;
    @BindView(R.id.select_address_ll_through1)
    public View llThrough1;
    @BindView(R.id.select_address_ll_through2)
    public View llThrough2;
    @BindView(R.id.select_address_tv_through_city1)
    public TextView tvCityThrough1;
    @BindView(R.id.select_address_et_through_search1)
    public EditText etSearchThrough1;
    @BindView(R.id.select_address_tv_through_city2)
    public TextView tvCityThrough2;
    @BindView(R.id.select_address_et_through_search2)
    public EditText etSearchThrough2;

    /**
     * Both arrays are read by the same index in initCommonList, so commonSubTitles must be at
     * least as long as commonTitles. Each default subtitle also serves as the "nothing saved"
     * marker in SwipeClickListener.
     */
    @BindArray(R.array.select_address_common_titles)
    public String[] commonTitles;
    @BindArray(R.array.select_address_common_subtitles)
    public String[] commonSubTitles;

    /**
     * If either coordinate is 0.0, including a missing extra, initViews closes the screen.
     */
    private double longitude; // 经度
    private double latitude; // 纬度
    @AppConstants.ServiceLevelDef// 地址类型：起点、终点
    private String selectFlag;

    /**
     * searchQuery always holds the latest query; onPoiSearched compares each response against it
     * and drops answers to older queries.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query searchQuery;
    /**
     * Created on the first results; SearchResultClickListener indexes into this list by the tapped
     * position.
     */
    private List<PoiItem> poiItems;
    private PoiSearchAdater poiSearchAdapter;
    private List<SearchAddressBean> historyAddresses;
    private PoiAddressAdapter historyAdapter;

    private PoiSearchSwipeAdapter commonAdapter;
    /**
     * Positions 0, 1 and 2 are home, company and starred; showAddressPage, getCommonIcon and
     * SwipeClickListener all rely on this order.
     */
    private List<AdapterBean> commonItems; // 常用地址
    private List<SearchAddressBean> starAddresses; // 收藏地址列表

    private SearchAddressBean homeAddress; // 家
    private SearchAddressBean companyAddress; // 公司
    private StarAddressDialog starDialog;

    /** 城市是否有修改 */
    private boolean cityChanged;

    /**
     * selectFlag must be non-null, since equals is called on it here and again in initViews.
     * Elderly flags raise the app font scale to 1.15 before the screen opens.
     */
    public static void launch(Activity activity, double latitude, double longitude, @AppConstants.ServiceLevelDef String selectFlag) {
        if (selectFlag.equals("start_elderly") || selectFlag.equals("end_elderly")) {
            App.getInstance().setFontScale(1.15f);
        }
        Intent intent = new Intent(activity, SelectAddressListActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("selectAddressFlag", selectFlag);
        // The caller receives the picked address in its onActivityResult under request code 10.
        activity.startActivityForResult(intent, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        latitude = intent.getDoubleExtra("latitude", 0.0);
        longitude = intent.getDoubleExtra("longitude", 0.0);
        selectFlag = intent.getStringExtra("selectAddressFlag");
        // The return prevents the views below from being set up for a screen that is already
        // closing.
        if (latitude == 0.0 || longitude == 0.0) {
            finish();
            return;
        }
        String city = UserPreferences.getCity();
        tvCityThrough1.setText(city);
        tvCityThrough2.setText(city);
        tvCity.setText(city);
        // Both branches hide the first waypoint add button. Start flags show the search list and
        // wait for POI results; end flags show the history list, which showAddressPage fills
        // later. Any other flag leaves the layout's default visibility.
        switch (selectFlag) {
            case "start":
            case "start_elderly": // 长者出行起点
                ivAddThrough1.setVisibility(View.GONE);
                ivCircle.setImageResource(R.mipmap.icon_circle_orange);
                etSearch.setHint(R.string.address_where_start);
                rvHistory.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                break;
            case "end":
            case "end_elderly": // 长者出行终点
            case "end_hailing":
                ivAddThrough1.setVisibility(View.GONE);
                ivCircle.setImageResource(R.mipmap.icon_circle_black);
                etSearch.setHint(R.string.address_where_end);
                rvHistory.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData() {
        initCommonList();
        // Page 1 is the only page requested here. The answer arrives in showAddressPage.
        getPresenter().loadAddressPage(1);
        // With the search box still empty, startPoiSearch falls into its nearby branch, so start
        // points first see POIs within 1000 m.
        if (isStartFlag()) { // 起点
            startPoiSearch();
        }
    }

    @Override
    public void finish() {
        // Every exit passes through here, including cancel and returnResult, so a 1.15 scale set
        // by launch is always reset to 1.
        App.getInstance().setFontScale(1f);
        super.finish();
    }

    @Override
    public SelectAddressListPresenter createPresenter() {
        return new SelectAddressListPresenter(this);
    }

    @Override
    public void showAddressPage(SearchAddressListBean bean) {
        // A null bean changes nothing. A home or company subtitle is replaced only when the saved
        // name is not blank. For three starred entries, the starred subtitle becomes
        // address_star_count formatted with 3.
        if (bean != null) {
            SearchAddressBean home = bean.getHome();
            SearchAddressBean company = bean.getCompany();
            List<SearchAddressBean> star = bean.getCommon();
            if (home != null && !StringUtils.isBlank(home.getName())) {
                homeAddress = home;
                commonItems.get(0).setSubTitle(home.getName());
            }
            if (company != null && !StringUtils.isBlank(company.getName())) {
                companyAddress = company;
                commonItems.get(1).setSubTitle(company.getName());
            }
            if (star != null && star.size() > 0) {
                // This is the same list that openStarDialog hands to StarAddressDialog, so entries
                // added here appear in the dialog.
                starAddresses.addAll(star);
                commonItems.get(2).setSubTitle(getResources().getString(R.string.address_star_count, star.size()));
            }
            // The subtitles are changed in place on the shared beans, so the adapter must be told
            // to redraw them.
            commonAdapter.notifyDataSetChanged();
            // Search history is shown only for non-start flags, where rvHistory was made visible
            // in initViews.
            if (!isStartFlag()) { // 非起点
                List<SearchAddressBean> logs = bean.getSearchLog();
                if (logs != null && logs.size() > 0) {
                    showHistory(logs);
                }
            }
        }
    }

    /**
     * All the bound clicks arrive here and are told apart by the view id in the switch below.
     */
    @OnClick({R.id.select_address_iv_through_add1, R.id.select_address_iv_through_add2, R.id.select_address_iv_through_delete1
            , R.id.select_address_iv_through_delete2, 2131297060, 2131297061, R.id.select_address_tv_city, R.id.select_address_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_tv_cancel: // 取消
                finish();
                break;
            case R.id.select_address_tv_city: // 全局城市
                CityListActivity.launch(this);
                break;
            case R.id.select_address_iv_through_add1: // 添加第一个途径地
                llThrough1.setVisibility(View.VISIBLE);
                ivAddThrough1.setVisibility(View.GONE);
                break;
            case R.id.select_address_iv_through_delete1: // 删除第一个途径地
                // Deleting the first waypoint while the second is shown hides the second row
                // instead. The visible rows therefore stay in order: with both shown, one delete
                // leaves only row one; a second delete then hides row one.
                if (llThrough2.getVisibility() == View.VISIBLE) { // 第二个还显示
                    llThrough2.setVisibility(View.GONE);
                    ivAddThrough2.setVisibility(View.VISIBLE);
                } else {
                    llThrough1.setVisibility(View.GONE);
                    ivAddThrough1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.select_address_iv_through_add2: // 添加第二个途径地
                llThrough2.setVisibility(View.VISIBLE);
                ivAddThrough2.setVisibility(View.GONE);
                break;
            case R.id.select_address_iv_through_delete2: // 删除第二个途径地
                llThrough2.setVisibility(View.GONE);
                ivAddThrough2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs after every edit, so each keystroke starts a new search and replaces searchQuery.
     */
    @OnTextChanged(value = R.id.select_address_et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable text) {
        startPoiSearch();
    }

    /**
     * 开始POI搜索
     */
    private void startPoiSearch() {
        // Each showLoading here is matched by dismissLoading, either in onPoiSearched or in the
        // catch below.
        showLoading();
        String searchKey = etSearch.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        LatLonPoint currentLatLon = new LatLonPoint(latitude, longitude);
        LogUtils.error(getTag(), "----开始poi搜索----startPoiSearch----searchKey=" + searchKey + "=latitude=" + currentLatLon.getLatitude() + "=longitude=" + currentLatLon.getLongitude());
        // The query uses the typed key, an empty category and the city shown in tvCity. With page
        // size 10 and page 0, at most the first ten POIs are fetched.
        searchQuery = new PoiSearch.Query(searchKey, "", city);
        searchQuery.setPageSize(10);
        searchQuery.setPageNum(0);
        try {
            poiSearch = new PoiSearch(this, searchQuery);
            poiSearch.setOnPoiSearchListener(new PoiSearchListener());
            // 设置周边搜索的中心点以及半径
            if (isStartFlag() && StringUtils.isBlank(searchKey)) {
                // A bound is set only for a start point with a blank key. This turns the query
                // into a nearby search of radius 1000 m around the current coordinates; the third
                // argument asks for results sorted by distance.
                poiSearch.setBound(new PoiSearch.SearchBound(currentLatLon, 1000, true));
            }
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // If constructing the search fails, no callback will come, so the loading state is
            // cleared here with false.
            e.printStackTrace();
            dismissLoading(false);
        }
    }

    public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

        @Override
        public void onPoiSearched(PoiResult result, int code) {
            // Any other code just hides the loading state without showing a message.
            dismissLoading(code == AMapException.CODE_AMAP_SUCCESS); // 加载完成
            if (code == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getQuery() != null) {
                    // While the user is typing, responses to earlier keys no longer equal
                    // searchQuery and are ignored without a toast.
                    if (result.getQuery().equals(searchQuery)) {
                        List<PoiItem> resultList = result.getPois();
                        // A successful search with no POIs shows the same error toast as a null
                        // result.
                        if (resultList != null && resultList.size() > 0) {
                            showPoiResults(resultList);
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

        }
    }

    /**
     * POI搜索结果
     * @param poiItems
     */
    private void showPoiResults(List<PoiItem> poiItems) {
        LogUtils.error(getTag(), "----showPoiItem----");
        // A typed search for an end point switches from history to results.
        if (rvHistory.getVisibility() == View.VISIBLE) {
            rvHistory.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }
        String key = etSearch.getText().toString().trim();
        // Mode 0 marks the nearby list for a start point with an empty key; anything else is mode
        // 1. For example, a start flag with a blank key gives 0, and typing "station" gives 1.
        int mode = isStartFlag() && StringUtils.isBlank(key) ? 0 : 1;
        // Only the first call sets up the layout manager, divider and adapter. Later calls pass
        // the new items and mode to the existing adapter, so dividers are not stacked.
        if (this.poiItems == null) {
            this.poiItems = new ArrayList<>();
            this.poiItems.addAll(poiItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvSearch.setLayoutManager(layoutManager);
            rvSearch.setNestedScrollingEnabled(false);
            rvSearch.addItemDecoration(new ColorDividerItemDecoration(getContext()));
            poiSearchAdapter = new PoiSearchAdater(getContext(), this.poiItems, mode);
            poiSearchAdapter.setOnItemClickListener(new SearchResultClickListener());
            rvSearch.setAdapter(poiSearchAdapter);
        } else {
            poiSearchAdapter.setMode(mode);
            poiSearchAdapter.setItems(poiItems);
        }
    }

    /**
     * 是否为长者出行
     * @return
     */
    private boolean isElderlyFlag() {
        return selectFlag.equals("start_elderly") || selectFlag.equals("end_elderly");
    }

    /**
     * 是否为起点
     * @return
     */
    private boolean isStartFlag() {
        // "start_elderly" counts as a start point; "end", "end_elderly" and "end_hailing" do not.
        return selectFlag.equals("start") || selectFlag.equals("start_elderly");
    }

    /**
     * 返回结果
     * @param searchAddressBean
     */
    private void returnResult(SearchAddressBean searchAddressBean) {
        // A null address leaves the screen open and sets no result.
        if (searchAddressBean != null) {
            Intent intent = new Intent();
            intent.putExtra("searchAddress", searchAddressBean);
            // The flag is echoed back so the caller can tell whether the address is a start or an
            // end.
            intent.putExtra("selectAddressFlag", selectFlag); // 地址类型：起点、终点
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results from either child screen are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cityChanged is reset on each pick and set only when the stored city is non-blank
                // and differs from the chosen one. The search then moves to that city's
                // coordinates. The preference itself is written only when a search result is
                // tapped.
                case 3: // 全局选择城市
                    if (data != null) {
                        cityChanged = false;
                        CityBean cityBean = (CityBean) data.getSerializableExtra("city");
                        if (cityBean != null) {
                            String orignCity = UserPreferences.getCity();
                            if (!StringUtils.isBlank(orignCity) && !orignCity.equals(cityBean.getName())) {
                                cityChanged = true;
                                tvCity.setText(cityBean.getName());
                                latitude = cityBean.getLatitude();
                                longitude = cityBean.getLongitude();
                                startPoiSearch();
                            }
                        }
                    }
                    break;
                // An address returned under request code 11 is forwarded unchanged as this
                // screen's own result.
                case 11:
                    if (data != null) {
                        SearchAddressBean searchAddressBean = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                        if (searchAddressBean != null) {
                            returnResult(searchAddressBean);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 常用地址初始化
     */
    private void initCommonList() {
        starAddresses = new ArrayList<>();
        commonItems = new ArrayList<>();
        // Each entry gets its title, its default subtitle and the icon for its index, so the grid
        // shows placeholders until showAddressPage fills in saved names.
        for (int i = 0; i < commonTitles.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setTitle(commonTitles[i]);
            item.setSubTitle(commonSubTitles[i]);
            item.setImageId(getCommonIcon(i));
            commonItems.add(item);
        }
        // Three columns lay the three common entries out in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvCommon.setLayoutManager(layoutManager);
        rvCommon.setNestedScrollingEnabled(false);
        commonAdapter = new PoiSearchSwipeAdapter(getContext(), commonItems);
        commonAdapter.setListener(new SwipeClickListener());
        rvCommon.setAdapter(commonAdapter);
    }

    /**
     * 历史记录
     * @param logs
     */
    private void showHistory(List<SearchAddressBean> logs) {
        // History swaps in for search results, the mirror of showPoiResults.
        if (rvSearch.getVisibility() == View.VISIBLE) {
            rvSearch.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
        }
        // As in showPoiResults, the list and adapter are built once; later calls go through
        // setItems.
        if (historyAddresses == null) {
            historyAddresses = new ArrayList<>();
            historyAddresses.addAll(logs);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvHistory.setLayoutManager(layoutManager);
            rvHistory.setNestedScrollingEnabled(false);
            rvHistory.addItemDecoration(new ColorDividerItemDecoration(getContext()));
            historyAdapter = new PoiAddressAdapter(getContext(), historyAddresses);
            historyAdapter.setOnItemClickListener(new HistoryClickListener());
            rvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(logs);
        }
    }

    /**
     * Positions other than 0 to 2 return 0, meaning no icon resource.
     */
    private int getCommonIcon(int position) {
        int id = 0;
        switch (position) {
            case 0:
                id = R.mipmap.icon_address_home;
                break;
            case 1:
                id = R.mipmap.icon_address_company;
                break;
            case 2:
                id = R.mipmap.icon_address_star;
                break;
        }
        return id;
    }

    // 通用地址点击事件
    public class SwipeClickListener implements PoiSearchSwipeAdapter.OnSwipeItemClickListener {

        @Override
        public void onItemClick(int position) {
            AdapterBean item = commonItems.get(position);
            String displayOne = item.getSubTitle();
            // A subtitle still equal to its default means nothing is saved there, so the tap opens
            // AddressAddActivity with type 1 for home, 2 for company or 0 for starred.
            if (displayOne.equals(commonSubTitles[position])) { // 默认显示，说明无保存的地址
                switch (position) {
                    case 0: // 家
                        AddressAddActivity.start(SelectAddressListActivity.this, 1, null);
                        break;
                    case 1: // 公司
                        AddressAddActivity.start(SelectAddressListActivity.this, 2, null);
                        break;
                    case 2: // 常用
                        AddressAddActivity.start(SelectAddressListActivity.this, 0, null);
                        break;
                }
            } else {
                // Once a saved entry exists, home and company return their address at once, and
                // starred opens the picker dialog.
                switch (position) {
                    case 0: // 回家
                        returnResult(homeAddress);
                        break;
                    case 1: // 回公司
                        returnResult(companyAddress);
                        break;
                    case 2: // 常用
                        openStarDialog();
                        break;
                }
            }
        }

        @Override
        public void onDeleteClick(int position) {

        }
    }

    /**
     * 打开常用地址对话框
     */
    private void openStarDialog() {
        // The dialog is built once and reused. It keeps a reference to starAddresses and returns
        // the tapped entry by position.
        if (starDialog == null) {
            starDialog = new StarAddressDialog(getContext(), starAddresses, new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    returnResult(starAddresses.get(pos));
                }
            });
        }
        showDialog(starDialog);
    }

    /**
     * poi搜索结果列表点击事件
     */
    public class SearchResultClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int pos) {
            // A city picked in CityListActivity is saved to preferences only when the user
            // actually selects a result from it.
            if (cityChanged) {
                UserPreferences.setCity(tvCity.getText().toString().trim());
            }
            // The returned bean is built from the POI's title, snippet, coordinates and id, taken
            // from the list at the tapped position.
            PoiItem poiItem = poiItems.get(pos);
            SearchAddressBean address = new SearchAddressBean();
            address.setName(poiItem.getTitle());
            address.setAddress(poiItem.getSnippet());
            address.setLatitude(poiItem.getLatLonPoint().getLatitude());
            address.setLongitude(poiItem.getLatLonPoint().getLongitude());
            address.setPoiId(poiItem.getPoiId());
            returnResult(address); // 点击搜索结果
        }
    }

    /**
     * 搜索日志列表点击事件
     */
    public class HistoryClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int pos) {
            // History entries are already SearchAddressBeans, so they are returned as they are.
            returnResult(historyAddresses.get(pos));
        }
    }
}
