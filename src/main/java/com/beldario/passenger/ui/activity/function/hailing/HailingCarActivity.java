/*
 * Screen for booking a hailed ride. It receives a start address, lets the user pick a use time,
 * change the start point and choose a destination, then forwards all three to
 * SelectCarTypeActivity. State lives in startAddress and useTime. The time picker writes useTime
 * through HailingTimeListener, and onActivityResult either updates startAddress or, once a
 * destination arrives, launches car-type selection. A three-column grid shows one cell per entry
 * of the hailing_car_titles array.
 */
package com.beldario.passenger.ui.activity.function.hailing;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.ui.activity.select.cartype.SelectCarTypeActivity;
import com.beldario.passenger.ui.adapter.HailingCarAdapter;

import app.util.ClickFilter;
import app.util.StringUtils;
import app.util.TimeSelectHelper;

import java.util.ArrayList;
import java.util.List;

public class HailingCarActivity extends SimpleActivity {

    @BindView(R.id.hailing_car_tv_time)
    public TextView tvTime;
    @BindView(R.id.hailing_car_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.hailing_car_tv_address_end)
    public TextView tvAddressEnd;
    @BindView(R.id.hailing_car_rv)
    public RecyclerView recyclerView;
    @BindArray(R.array.hailing_car_titles)
    public String[] titles;
    private SearchAddressBean startAddress;
    /**
     * Holds the picker's timeStamp argument. It stays null until a time is selected and is passed
     * as is to SelectCarTypeActivity.
     */
    private String useTime;

    /**
     * Created together with the activity and released in onDestroy. Its callback is an inner class
     * so it can write this activity's useTime and tvTime.
     */
    private final TimeSelectHelper timeSelector = new TimeSelectHelper(5, new HailingTimeListener());

    public class HailingTimeListener implements TimeSelectHelper.TimeSelectCallback {
        @Override
        public void onTimeSelected(String showTime, String timeStamp) {
            useTime = timeStamp;
            tvTime.setText(showTime);
        }
    }

    /**
     * The bean travels as a Serializable extra under the key startSearchAddressBean, which
     * initViews reads back with the same key.
     */
    public static void startHailingCar(Activity activity, SearchAddressBean startSearchAddressBean) {
        Intent intent = new Intent(activity, HailingCarActivity.class);
        intent.putExtra("startSearchAddressBean", startSearchAddressBean);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        initRecyclerView();
        // The picker opens as soon as data is initialised, so a time is asked for before the user
        // touches anything else.
        timeSelector.show(getContext(), false);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_hailing_car);
        startAddress = (SearchAddressBean) getIntent().getSerializableExtra("startSearchAddressBean");
        // Without a start address the screen closes and nothing is filled in.
        if(startAddress == null)
            finish();
        else{
            String startAddressStr = startAddress.getName();
            // A blank name leaves the label with its layout text rather than showing the formatted
            // string around an empty name.
            if(!StringUtils.isBlank(startAddressStr))
                tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startAddressStr)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                // start address picked on the map
                case 12:
                    if(data == null) return;
                    // A non-null pick replaces the start address used by later end-address
                    // searches and by car-type selection. A null extra leaves everything
                    // unchanged.
                    SearchAddressBean searchAddressBean = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    if(searchAddressBean != null){
                        startAddress = searchAddressBean;
                        String startAddressStr = startAddress.getName();
                        if(!StringUtils.isBlank(startAddressStr))
                            tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startAddressStr)));
                    }
                    break;
                // end address picked from the list
                case 10:
                    if(data == null) return;
                    SearchAddressBean end = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    if(end != null){
                        // Choosing a destination goes straight on to car-type selection with
                        // request code 20. It carries the current start, this end and useTime,
                        // which may still be null.
                        SelectCarTypeActivity.start(this, startAddress, end, useTime, 20);
                    }
                    break;
            }
        }
    }

    private void initRecyclerView() {
        List<AdapterBean> carList = new ArrayList<>();
        // One grid item per title, with its icon chosen by position.
        for(int i = 0; i < titles.length; i++){
            AdapterBean item = new AdapterBean();
            item.setTitle(titles[i]);
            int icon = getCarIcon(i);
            item.setImageId(icon);
            carList.add(item);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        HailingCarAdapter adapter = new HailingCarAdapter(getContext(), carList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps grid position to an icon. Positions 0 to 2 get their own mipmap; any later position
     * returns 0, so a fourth title would have no image id.
     */
    private int getCarIcon(int position) {
        int icon = 0;
        switch (position){
            case 0:
                icon = R.mipmap.icon_hailing_car1;
                break;
            case 1:
                icon = R.mipmap.icon_hailing_car2;
                break;
            case 2:
                icon = R.mipmap.icon_hailing_car3;
                break;
        }
        return icon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hailing_car;
    }

    @OnClick({R.id.hailing_car_tv_time, R.id.hailing_car_tv_address_start, R.id.hailing_car_tv_address_end})
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, on top of the debouncing listener the binding
        // installs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()){
            case R.id.hailing_car_tv_time:
                timeSelector.show(getContext(), false);
                break;
            case R.id.hailing_car_tv_address_start:
                SelectAddressMapActivity.launch(this, startAddress);
                break;
            case R.id.hailing_car_tv_address_end:
                // The end-address search is centred on the start coordinates, so it needs a start
                // address. Without one, a toast asks for it.
                if(startAddress == null){
                    ToastUtils.show(R.string.main_address_start_please);
                    return;
                }
                SelectAddressListActivity.launch(this, startAddress.getLatitude(), startAddress.getLongitude(), "end_hailing");
                break;
        }
    }

    @Override
    public void onDestroy() {
        if(timeSelector != null)  timeSelector.release();
        super.onDestroy();
    }
}
