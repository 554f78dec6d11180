/*
 * Entry screen of a simplified booking flow. It shows the start address passed in, lists up to
 * three saved or recent destinations, and opens the confirm screen once a destination is chosen.
 * initViews reads the start address, and initData builds the list before asking the presenter for
 * the address page; showAddresses then fills the shared addressList that the adapter reads. A
 * destination comes either from a tapped row or from the address picker, whose result can also
 * replace the start. The phone button asks the presenter for a service number, and callPhone dials
 * it or shows an error.
 */
package com.beldario.passenger.ui.activity.function.elderly;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.adapter.PoiAddressAdapter;

import app.contract.SearchAddressContract;

import app.util.ApkInstaller;
import app.util.ClickFilter;
import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ElderlyModeActivity extends BaseActivity<ElderlyModePresenter>
        implements SearchAddressContract.ElderlyModeView {

    @BindView(R.id.elderly_mode_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.elderly_mode_tv_address_end)
    public TextView tvAddressEnd;
    @BindView(R.id.elderly_mode_iv_call)
    public ImageView ivCall;
    @BindView(R.id.elderly_mode_rv_common)
    public RecyclerView rvCommon;
    private PoiAddressAdapter poiAdapter;
    // 存放家、公司、历史地址
    private List<SearchAddressBean> addressList;
    // 用户选中的起始位置
    private SearchAddressBean startAddress;

    /**
     * Creates addressList empty and hands that same list to the adapter, so showAddresses only has
     * to append entries and notify.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCommon.setLayoutManager(manager);
        addressList = new ArrayList<>();
        poiAdapter = new PoiAddressAdapter(getContext(), addressList, 1);
        poiAdapter.setOnItemClickListener(new AddressItemClickListener());
        rvCommon.setAdapter(poiAdapter);
    }

    public class AddressItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        private AddressItemClickListener() {
        }

        @Override
        public void onItemClick(View view, int position) {
            // The tapped row becomes the destination and goes straight to the confirm screen along
            // with the current start address.
            ElderlyConfirmActivity.launch(ElderlyModeActivity.this,
                    startAddress, addressList.get(position));
        }
    }

    public static void launch(Activity activity, SearchAddressBean start) {
        Intent intent = new Intent(activity, ElderlyModeActivity.class);
        intent.putExtra("startSearchAddressBean", start);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        initAdapter();
        // The address page is requested only after initAdapter, because showAddresses writes into
        // addressList and poiAdapter.
        getPresenter().loadAddressPage(1);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_elderly_mode);
        ImageLoader.loadResource(getContext(), R.mipmap.bg_call, ivCall);
        Intent local = getIntent();
        startAddress = (SearchAddressBean) local.getSerializableExtra("startSearchAddressBean");
        // Without a start address the screen closes. Otherwise the start's name replaces the label
        // unless it is blank.
        if (startAddress == null) {
            finish();
        } else {
            String name = startAddress.getName();
            if (!StringUtils.isBlank(name)) {
                tvAddressStart.setText(name);
            }
        }
    }

    @Override
    public void callPhone(String phone) {
        // A blank number shows the service-phone error instead of dialing.
        if (StringUtils.isBlank(phone)) {
            showToast(R.string.error_service_phone);
        } else {
            ApkInstaller.callPhone(getContext(), phone);
        }
    }

    // Home and company first, then up to three entries in total from the search log
    @Override
    public void showAddresses(SearchAddressListBean result) {
        // Entries are appended and never cleared, so a second reply adds to the first. The first
        // log entry is added whatever the size; the later ones only while fewer than three are
        // held. Example: with home and company named and four log entries, the list is home,
        // company, log 0. With neither named, it is log 0, 1, 2.
        if (result == null) {
            return;
        }
        SearchAddressBean home = result.getHome();
        SearchAddressBean company = result.getCompany();
        if (home != null && !StringUtils.isBlank(home.getName())) {
            addressList.add(home);
        }
        if (company != null && !StringUtils.isBlank(company.getName())) {
            addressList.add(company);
        }
        List<SearchAddressBean> search = result.getSearchLog();
        if (search != null) {
            if (search.size() > 0) {
                addressList.add(search.get(0));
            }
            if (addressList.size() < 3) {
                if (search.size() > 1) {
                    addressList.add(search.get(1));
                }
            }
            if (addressList.size() < 3) {
                if (search.size() > 2) {
                    addressList.add(search.get(2));
                }
            }
        }
        // The adapter is refreshed only when something was added.
        if (addressList.size() > 0) {
            poiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ElderlyModePresenter createPresenter() {
        return new ElderlyModePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // start_elderly replaces the start and its label and stays on this screen. Any other flag
        // treats the address as the destination and opens the confirm screen with the current
        // start.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (data == null) {
                return;
            }
            String flag = data.getStringExtra("selectAddressFlag");
            SearchAddressBean address = (SearchAddressBean)
                    data.getSerializableExtra("searchAddress");
            if (address != null) {
                if (flag.equals("start_elderly")) {
                    startAddress = address;
                    String name = startAddress.getName();
                    if (!StringUtils.isBlank(name)) {
                        tvAddressStart.setText(name);
                    }
                } else {
                    ElderlyConfirmActivity.launch(ElderlyModeActivity.this,
                            startAddress, address);
                }
            }
        }
    }

    @OnClick({R.id.elderly_mode_tv_address_start, R.id.elderly_mode_tv_address_end,
            R.id.elderly_mode_btn_phone, R.id.elderly_mode_iv_call})
    public void onClick(View view) {
        // When ClickFilter reports a fast click, the tap is dropped before any action.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.elderly_mode_tv_address_start:
                SelectAddressListActivity.launch(this,
                        startAddress.getLatitude(),
                        startAddress.getLongitude(),
                        "start_elderly");
                break;
            case R.id.elderly_mode_tv_address_end:
            // The end label and the call image both open the destination picker with the start
            // coordinates, so a start address is required first.
            case R.id.elderly_mode_iv_call:
                if (startAddress == null) {
                    ToastUtils.show(R.string.main_address_start_please);
                } else {
                    SelectAddressListActivity.launch(this,
                            startAddress.getLatitude(),
                            startAddress.getLongitude(),
                            "end_elderly");
                }
                break;
            case R.id.elderly_mode_btn_phone:
                // The number comes back later through callPhone.
                getPresenter().loadServicePhone();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elderly_mode;
    }
}
