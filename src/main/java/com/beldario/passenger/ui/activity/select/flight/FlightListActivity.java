/*
 * Lists flights for a searched number and time and hands that search back to the screen that
 * opened it when any row is tapped. start() launches with request code 21, the code
 * FlightQueryActivity.onActivityResult checks. initViews keeps the number and time in fields and
 * shows them as the title. initData builds five identical sample FlightBean rows and attaches
 * FlightAdapter and FlightClickListener. A row tap puts the stored fields into an OK result and
 * finishes.
 */
package com.beldario.passenger.ui.activity.select.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.FlightBean;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果页
 */
public class FlightListActivity extends SimpleActivity {

    @BindView(R.id.flight_list_rv)
    public RecyclerView recyclerView;

    /**
     * Backs the adapter; it is rebuilt on each initFlights call.
     */
    private List<FlightBean> flights;
    /**
     * Read from the intent in initViews and returned unchanged by the row click listener.
     */
    private String flightNumber;
    private String flightTime;

    public static void start(Activity activity, String flightNumber, String flightTime) {
        Intent intent = new Intent(activity, FlightListActivity.class);
        intent.putExtra("flightNumber", flightNumber);
        intent.putExtra("flightTime", flightTime);
        // FlightQueryActivity reacts to this screen's result only under request code 21.
        activity.startActivityForResult(intent, 21);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_list;
    }

    @Override
    public void initData() {
        initFlights();
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        flightNumber = intent.getStringExtra("flightNumber");
        flightTime = intent.getStringExtra("flightTime");
        // The title shows the number above the time; for number "EU2250" and time "16:50" it reads
        // "EU2250", newline, "16:50".
        setTitle(flightNumber + "\n" + flightTime);
    }

    private void initFlights() {
        // Every entry gets the same fixed values, so the five rows look the same.
        flights = new ArrayList<>();
        // 模拟航班数据
        for (int i = 0; i < 5; i++) {
            FlightBean flightBean = new FlightBean();
            flightBean.setFlightName("成都航空");
            flightBean.setFlightNumber("EU2250");
            flightBean.setStartTime("16:50");
            flightBean.setStartAddress("天津滨海");
            flightBean.setEndTime("19:30");
            flightBean.setEndAddress("双流国际机场T2航站楼");
            flightBean.setState("正常");
            flights.add(flightBean);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        BaseRecyclerAdapter adapter = new FlightAdapter(getContext(), flights);
        adapter.setOnItemClickListener(new FlightClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one FlightBean to a row of rv_item_flight. The number text joins the airline name and
     * number with no separator, so "成都航空" and "EU2250" show as "成都航空EU2250".
     */
    public class FlightAdapter extends BaseRecyclerAdapter<FlightBean> {

        public FlightAdapter(Context context, List<FlightBean> list) {
            super(context, list);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, FlightBean item) {
            holder.setText(R.id.item_flight_tv_number, item.getFlightName() + item.getFlightNumber());
            holder.setText(R.id.item_flight_tv_start_time, item.getStartTime());
            holder.setText(R.id.item_flight_tv_start_address, item.getStartAddress());
            holder.setText(R.id.item_flight_tv_end_time, item.getEndTime());
            holder.setText(R.id.item_flight_tv_end_address, item.getEndAddress());
            holder.setText(R.id.item_flight_tv_state, item.getState());
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_flight;
        }
    }

    /**
     * The private constructor means only FlightListActivity creates this listener.
     */
    public class FlightClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        private FlightClickListener() {
        }

        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            intent.putExtra("flightNumber", flightNumber);
            intent.putExtra("flightTime", flightTime);
            // The result is set before finish so that the caller receives it together with
            // RESULT_OK.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
