/*
 * Shows a fixed trip between a start and an end address, asks the presenter which car types can
 * serve it, and lets the user place the order with a single button. The two addresses arrive as
 * serializable extras set by launch and are read back in initViews. The car-type query needs both
 * of them, so initData relies on initViews having set them. showCarTypes receives the reply and
 * fills a one-row list through updateCarTypes. Tapping either address opens a picker; its result,
 * handled in onActivityResult, replaces that address and repeats the query, and onOrderCreated
 * moves on to the order screen.
 */
package com.beldario.passenger.ui.activity.function.elderly;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SelectCartypeBean;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.fee.FeeDetailActivity;
import com.beldario.passenger.ui.adapter.ConfirmCartypeAdapter;

import app.contract.CreateOrderContract;

import app.util.ClickFilter;
import app.util.DateUtils;
import app.util.GsonUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElderlyConfirmActivity extends BaseActivity<ElderlyConfirmPresenter>
        implements CreateOrderContract.ConfirmView {

    @BindView(R.id.elderly_confirm_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.elderly_confirm_tv_address_end)
    public TextView tvAddressEnd;
    @BindView(R.id.elderly_confirm_btn)
    public Button btnCall;
    @BindView(R.id.elderly_confirm_tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.elderly_confirm_rv)
    public RecyclerView recyclerView;
    private ConfirmCartypeAdapter cartypeAdapter;
    private SearchAddressBean startAddress;
    private SearchAddressBean endAddress;
    /**
     * Holds at most one car type, the first one from the latest non-empty reply. It stays null
     * until the first such reply, which is also when the list and adapter are built, and it is the
     * list sent as carTypeData when ordering.
     */
    private List<SelectCartypeBean> carTypes;

    /**
     * Opens the fee details for the tapped row, using the entry at that position in carTypes, the
     * same list object the adapter displays.
     */
    public class CartypeItemClickListener implements ConfirmCartypeAdapter.OnItemClickRuleListener {

        private CartypeItemClickListener() {
        }

        @Override
        public void onRuleClick(int position) {
            FeeDetailActivity.start(ElderlyConfirmActivity.this, 10, carTypes.get(position));
        }
    }

    /**
     * Builds the order from the current user, city and time plus both addresses, with fromType,
     * orderType and priceMode sent as the fixed strings shown. Coordinates become strings by
     * concatenation with an empty string.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("city", UserPreferences.getCity());
        params.put("fromType", "1");
        params.put("orderType", "10");
        params.put("useTime", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        params.put("priceMode", "0");

        params.put("fromName", startAddress.getName());
        params.put("fromAddress", startAddress.getAddress());
        params.put("fromPoiId", startAddress.getPoiId());
        params.put("fromLongitude", startAddress.getLongitude() + "");
        params.put("fromLatitude", startAddress.getLatitude() + "");

        params.put("toName", endAddress.getName());
        params.put("toAddress", endAddress.getAddress());
        params.put("toPoiId", endAddress.getPoiId());
        params.put("toLongitude", endAddress.getLongitude() + "");
        params.put("toLatitude", endAddress.getLatitude() + "");

        params.put("passengerName", UserPreferences.getName());
        params.put("passengerPhone", UserPreferences.getPhone());

        // The JSON holds whatever single car type the last query reply left in carTypes, so the
        // order always matches the row on screen.
        params.put("carTypeData", GsonUtils.toJson(carTypes));

        getPresenter().createOrder(params);
    }

    /**
     * Sends the same base and address fields as submitOrder, without the passenger details and car
     * types. The query and the order describe the same trip only while these two field sets stay
     * in step. It runs once at startup and again after every address change.
     */
    private void requestCarTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("city", UserPreferences.getCity());
        params.put("fromType", "1");
        params.put("orderType", "10");
        params.put("useTime", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        params.put("priceMode", "0");

        params.put("fromName", startAddress.getName());
        params.put("fromAddress", startAddress.getAddress());
        params.put("fromPoiId", startAddress.getPoiId());
        params.put("fromLongitude", startAddress.getLongitude() + "");
        params.put("fromLatitude", startAddress.getLatitude() + "");

        params.put("toName", endAddress.getName());
        params.put("toAddress", endAddress.getAddress());
        params.put("toPoiId", endAddress.getPoiId());
        params.put("toLongitude", endAddress.getLongitude() + "");
        params.put("toLatitude", endAddress.getLatitude() + "");

        getPresenter().queryCarTypes(params);
    }

    // Only the first car type returned is shown
    private void updateCarTypes(List<SelectCartypeBean> datas) {
        // The first call creates the list, layout manager and adapter around carTypes. Later calls
        // clear that same list, put the new first entry in and notify the adapter, so the adapter
        // keeps its reference. datas must not be empty, which showCarTypes checks before calling.
        if (carTypes == null) {
            carTypes = new ArrayList<>();
            carTypes.add(datas.get(0));
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            cartypeAdapter = new ConfirmCartypeAdapter(getContext(), carTypes);
            cartypeAdapter.setRuleListener(new CartypeItemClickListener());
            recyclerView.setAdapter(cartypeAdapter);
        } else {
            carTypes.clear();
            carTypes.add(datas.get(0));
            cartypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both addresses travel as extras under the keys initViews reads back with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, SearchAddressBean start,
                              SearchAddressBean end) {
        Intent intent = new Intent(activity, ElderlyConfirmActivity.class);
        intent.putExtra("startSearchAddressBean", start);
        intent.putExtra("endSearchAddressBean", end);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        requestCarTypes();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_elderly_confirm);
        Intent local = getIntent();
        startAddress = (SearchAddressBean) local.getSerializableExtra("startSearchAddressBean");
        endAddress = (SearchAddressBean) local.getSerializableExtra("endSearchAddressBean");
        // Every request and click here reads both addresses, so the screen closes if either extra
        // is missing.
        if (startAddress == null || endAddress == null) {
            finish();
            return;
        }
        String name = startAddress.getName();
        // A blank name leaves the label with the text it already had.
        if (!StringUtils.isBlank(name)) {
            tvAddressStart.setText(name);
        }

        name = endAddress.getName();
        if (!StringUtils.isBlank(name)) {
            tvAddressEnd.setText(name);
        }
    }

    @Override
    public void showCarTypes(List<SelectCartypeBean> types) {
        // A null or empty reply hides the list and the call button and shows the empty text, so no
        // order can be placed without a car type. carTypes itself is left untouched in that case.
        if (types != null && types.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            btnCall.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            updateCarTypes(types);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            btnCall.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public ElderlyConfirmPresenter createPresenter() {
        return new ElderlyConfirmPresenter(this);
    }

    @Override
    public void onOrderCreated(OrderCreateBean bean) {
        // Only a reply with a non-blank order id leaves this screen; any other reply keeps the
        // user here with nothing shown.
        if (bean != null && !StringUtils.isBlank(bean.getOrder_id())) {
            OrderServeActivity.start(this, bean.getOrder_id());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a picked address. The selectAddressFlag extra decides the side: start_elderly
        // replaces the start, and any other flag replaces the end. Either way the label is
        // refreshed and car types are queried again for the new trip.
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
                    requestCarTypes();
                } else {
                    endAddress = address;
                    String name = endAddress.getName();
                    if (!StringUtils.isBlank(name)) {
                        tvAddressEnd.setText(name);
                    }
                    requestCarTypes();
                }
            }
        }
    }

    @OnClick({R.id.elderly_confirm_tv_address_start, R.id.elderly_confirm_tv_address_end,
            R.id.elderly_confirm_btn})
    public void onClick(View view) {
        // When ClickFilter reports a fast click, the tap is dropped before any action.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.elderly_confirm_tv_address_start:
                // The picker gets the current start coordinates and the start_elderly tag that
                // onActivityResult checks.
                SelectAddressListActivity.launch(this,
                        startAddress.getLatitude(),
                        startAddress.getLongitude(),
                        "start_elderly");
                break;
            case R.id.elderly_confirm_tv_address_end:
                // The end_elderly tag falls into the non-start branch of onActivityResult, so the
                // result replaces the end address.
                SelectAddressListActivity.launch(this,
                        endAddress.getLatitude(),
                        endAddress.getLongitude(),
                        "end_elderly");
                break;
            case R.id.elderly_confirm_btn:
                submitOrder();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elderly_confirm;
    }
}
