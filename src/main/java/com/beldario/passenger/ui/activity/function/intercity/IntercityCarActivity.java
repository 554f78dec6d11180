/*
 * Screen for planning an intercity trip. It receives a start point as five values inside a Bundle,
 * asks for a use time, and lets the user move the start on a map or pick a destination from a
 * list. The start is kept as separate latitude, longitude, name, address and POI id fields, and is
 * rebuilt into a SearchAddressBean when the map picker opens. Picked results arrive in
 * onActivityResult, which rewrites the start fields or shows the destination name.
 */
package com.beldario.passenger.ui.activity.function.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;

import app.util.ClickFilter;
import app.util.TimeSelectHelper;

public class IntercityCarActivity extends SimpleActivity {

    @BindView(R.id.intercity_car_tv_time)
    public TextView tvTime;
    @BindView(R.id.intercity_car_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.intercity_car_tv_address_end)
    public TextView tvAddressEnd;
    /**
     * Set only by the time picker callback; it is null until a time is chosen.
     */
    private String useTime;
    /**
     * The five start fields change together, either from the launch bundle or from a map pick.
     */
    private double latitude;
    private double longitude;
    private String startName;
    private String startAddress;
    private String startPoiId;

    private final TimeSelectHelper timeSelector = new TimeSelectHelper(5, new IntercityTimeListener());

    public class IntercityTimeListener implements TimeSelectHelper.TimeSelectCallback {
        @Override
        public void onTimeSelected(String showTime, String timeStamp) {
            useTime = timeStamp;
            tvTime.setText(showTime);
        }
    }

    public static void startIntercityCar(Activity activity, double latitude, double longitude,
                                         String startName, String startAddress, String startPoiId) {
        // All values travel inside one Bundle stored under the extra key select, which initViews
        // unpacks with the same keys.
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("startName", startName);
        bundle.putString("startAddress", startAddress);
        bundle.putString("startPoiId", startPoiId);

        Intent intent = new Intent(activity, IntercityCarActivity.class);
        intent.putExtra("select", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        timeSelector.show(getContext(), false);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_intercity_car);
        Bundle bundle = getIntent().getBundleExtra("select");
        // A missing bundle closes the screen. If a single key is absent, getDouble yields 0.0 and
        // getString yields null.
        if (bundle == null) finish();
        else{
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            startName = bundle.getString("startName");
            startAddress = bundle.getString("startAddress");
            startPoiId = bundle.getString("startPoiId");
            tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startName)));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                // start point picked on the map
                case 12:
                    if(data == null) return;
                    SearchAddressBean start = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    // A non-null pick overwrites all five start fields, so later map launches and
                    // destination searches use the new point.
                    if(start != null){
                        latitude = start.getLatitude();
                        longitude = start.getLongitude();
                        startName = start.getName();
                        startAddress = start.getAddress();
                        startPoiId = start.getPoiId();
                        tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startName)));
                    }
                    break;
                // end address picked from the list
                case 10:
                    if(data == null) return;
                    SearchAddressBean end = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    // The destination only updates the label; no further screen is started from
                    // here.
                    if(end != null) tvAddressEnd.setText(end.getName());
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercity_car;
    }

    @OnClick({R.id.intercity_car_tv_time, R.id.intercity_car_tv_address_start, R.id.intercity_car_tv_address_end})
    public void onClick(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.intercity_car_tv_time:
                timeSelector.show(getContext(), false);
                break;
            case R.id.intercity_car_tv_address_start:
                // The start fields are repacked into a bean for the map picker. Note that
                // longitude is passed before latitude in this constructor call.
                SelectAddressMapActivity.launch(this, new SearchAddressBean(startName, startAddress, longitude, latitude, startPoiId));
                break;
            case R.id.intercity_car_tv_address_end:
                // The destination list is centred on the current start coordinates and tagged
                // end_hailing.
                SelectAddressListActivity.launch(this, latitude, longitude, "end_hailing");
                break;
        }
    }

    @Override
    public void onDestroy() {
        if(timeSelector != null) timeSelector.release();
        super.onDestroy();
    }
}
