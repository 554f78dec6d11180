/*
 * Runs an airport-transfer booking screen that starts from an address given by launchWithStart.
 * initViews unpacks that address into the start fields, or finishes the screen if it is missing.
 * Taps on the bound labels either switch the from/to highlight (showing the flight-number row only
 * for "from") or open other screens. Results from those screens come back through onActivityResult
 * under request codes 10, 20 and 12. The start fields are shared state: the map picker and the
 * end-address list read them, and request 12 overwrites them, while initData fills a three-column
 * grid from the titles array.
 */
package com.beldario.passenger.ui.activity.function.airport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.flight.FlightQueryActivity;
import com.beldario.passenger.ui.adapter.HailingCarAdapter;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferAirportActivity extends SimpleActivity {

    @BindView(R.id.transfer_airport_tv_from)
    public TextView tvFrom;
    @BindView(R.id.transfer_airport_tv_to)
    public TextView tvTo;
    @BindView(R.id.transfer_airport_tv_number)
    public TextView tvNumber;
    @BindView(R.id.transfer_airport_tv_time)
    public TextView tvTime;
    @BindView(R.id.transfer_airport_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.transfer_airport_tv_address_end)
    public TextView tvAddressEnd;
    @BindView(R.id.transfer_airport_rv)
    public RecyclerView recyclerView;

    /**
     * The number of titles sets the number of grid cells; only the first three indices get an icon
     * from getIconId.
     */
    @BindArray(R.array.transfer_airport_titles)
    public String[] titles;

    /**
     * Start coordinates, first filled from the launch bundle and replaced whenever request 12
     * returns an address; they are also sent as the search centre for the end-address list.
     */
    private double longitude, latitude;
    private String startName, startAddress, startPoiId, spare;
    /**
     * Both stay null until request 20 returns, and are then passed back into
     * FlightQueryActivity.start on the next tap.
     */
    private String flightNumber, flightTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_airport;
    }

    /**
     * The values go into a nested Bundle under "select" rather than as top-level extras, because
     * initViews reads only that bundle.
     */
    public static void launchWithStart(Activity activity, double latitude, double longitude, String addressName, String addressDetail, String poiId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("startName", addressName);
        bundle.putString("startAddress", addressDetail);
        bundle.putString("startPoiId", poiId);

        Intent intent = new Intent(activity, TransferAirportActivity.class);
        intent.putExtra("select", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_transfer_airport);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("select");
        // Without the bundle the screen closes; the else branch keeps the fields from being read
        // off a null bundle. Bundle.getDouble gives 0.0 and getString gives null for keys the
        // bundle lacks.
        if (bundle == null) {
            this.finish();
        } else {
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            startName = bundle.getString("startName");
            startAddress = bundle.getString("startAddress");
            startPoiId = bundle.getString("startPoiId");
            // startName is formatted into the main_address_start string and the result is parsed
            // as HTML, so markup in the resource shows as styling around the name.
            tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startName)));
        }
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    /**
     * One AdapterBean is built per title, in array order. For example, four titles give four
     * cells: three on the first row of the three-column grid, and the fourth on a second row with
     * image id 0.
     */
    private void initRecyclerView() {
        List<AdapterBean> datas = new ArrayList<>();
        for (int index = 0; index < titles.length; index++) {
            AdapterBean adapterBean = new AdapterBean();
            adapterBean.setTitle(titles[index]);
            adapterBean.setImageId(getIconId(index));
            datas.add(adapterBean);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        HailingCarAdapter adapter = new HailingCarAdapter(getContext(), datas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code, leaving the earlier
        // values in place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 10:
                if (data != null) {
                    SearchAddressBean searchAddressBean = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    // Only the returned item's name is used, and it is shown on the end label.
                    if (searchAddressBean != null) tvAddressEnd.setText(searchAddressBean.getName());
                }
                break;
            case 20:
                // Both flight strings are overwritten even when blank, but the label changes only
                // for a non-blank number. A blank reply therefore keeps the old text on screen
                // while clearing the value passed to the next query.
                if (data == null) break;
                flightNumber = data.getStringExtra("flightNumber");
                flightTime = data.getStringExtra("flightTime");
                if (!StringUtils.isBlank(flightNumber)) tvNumber.setText(flightNumber);
                break;
            case 12:
                if (data != null) {
                    // A returned address replaces the whole start point: coordinates, name, detail
                    // and id all come from the same item before the label is redrawn.
                    SearchAddressBean start = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    if (start != null) {
                        latitude = start.getLatitude();
                        longitude = start.getLongitude();
                        startName = start.getName();
                        startAddress = start.getAddress();
                        startPoiId = start.getPoiId();
                        tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startName)));
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.transfer_airport_tv_from, R.id.transfer_airport_tv_to,
            R.id.transfer_airport_tv_number, R.id.transfer_airport_tv_time,
            R.id.transfer_airport_tv_address_start, R.id.transfer_airport_tv_address_end})
    public void onClick(View v) {
        // The "from" and "to" cases swap the same highlight colours between the two labels, so
        // exactly one of them looks selected after either tap.
        switch (v.getId()) {
            case R.id.transfer_airport_tv_from:
                tvFrom.setTextColor(getResources().getColor(R.color.white));
                tvFrom.setBackgroundColor(getResources().getColor(R.color.orange_middle));
                tvTo.setTextColor(getResources().getColor(R.color.black));
                tvTo.setBackgroundColor(getResources().getColor(R.color.gray_light));
                tvNumber.setVisibility(View.VISIBLE);
                break;
            case R.id.transfer_airport_tv_to:
                tvTo.setTextColor(getResources().getColor(R.color.white));
                tvTo.setBackgroundColor(getResources().getColor(R.color.orange_middle));
                tvFrom.setTextColor(getResources().getColor(R.color.black));
                tvFrom.setBackgroundColor(getResources().getColor(R.color.gray_light));
                tvNumber.setVisibility(View.GONE);
                break;
            case R.id.transfer_airport_tv_number:
                // Opens the flight query with the last returned number and time, both null before
                // any result.
                FlightQueryActivity.start(this, flightNumber, flightTime);
                break;
            case R.id.transfer_airport_tv_time:
                // A tap on the time label is bound but does nothing.
                break;
            case R.id.transfer_airport_tv_address_start:
                // longitude is passed before latitude here, while launchWithStart and
                // SelectAddressListActivity.launch both take latitude first.
                SelectAddressMapActivity.launch(this, new SearchAddressBean(startName, startAddress, longitude, latitude, startPoiId));
                break;
            case R.id.transfer_airport_tv_address_end:
                // The current start coordinates go along with the "end_hailing" tag, so the end
                // search is centred on the start point.
                SelectAddressListActivity.launch(TransferAirportActivity.this, latitude, longitude, "end_hailing");
                break;
            default:
                break;
        }
    }

    /**
     * Maps grid position to an icon: index 0 gets icon_hailing_car4, 1 gets icon_hailing_car2 and
     * 2 gets icon_hailing_car3. Any other index yields 0, which is not a valid resource id.
     */
    private int getIconId(int index) {
        int id;
        switch (index) {
            case 0:
                id = R.mipmap.icon_hailing_car4;
                break;
            case 1:
                id = R.mipmap.icon_hailing_car2;
                break;
            case 2:
                id = R.mipmap.icon_hailing_car3;
                break;
            default:
                id = 0;
                break;
        }
        return id;
    }
}
