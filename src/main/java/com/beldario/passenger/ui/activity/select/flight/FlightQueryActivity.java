/*
 * Collects a flight number and time, opens the flight list, and passes the list's choice back to
 * the screen that launched it. start() uses request code 20 and prefills the fields from non-blank
 * extras. A tap on the query button requires a non-blank number; the time may be empty. A
 * RESULT_OK under code 21 from FlightListActivity updates the fields, copies the values into this
 * screen's own result and finishes.
 */
package com.beldario.passenger.ui.activity.select.flight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

import app.util.StringUtils;

/**
 * 航班查询页
 */
public class FlightQueryActivity extends SimpleActivity {

    @BindView(R.id.flight_query_et_number)
    public EditText etNumber;
    @BindView(R.id.flight_query_et_time)
    public EditText etTime;

    public static void start(Activity activity, String flightNumber, String flightTime) {
        Intent intent = new Intent(activity, FlightQueryActivity.class);
        intent.putExtra("flightNumber", flightNumber);
        intent.putExtra("flightTime", flightTime);
        // The caller gets this screen's result under request code 20.
        activity.startActivityForResult(intent, 20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_query;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String flightNumber = intent.getStringExtra("flightNumber");
        String flightTime = intent.getStringExtra("flightTime");
        // A blank extra leaves the field as the layout defines it rather than setting empty text.
        if (!StringUtils.isBlank(flightNumber)) {
            etNumber.setText(flightNumber);
        }
        if (!StringUtils.isBlank(flightTime)) {
            etTime.setText(flightTime);
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_flight_query);
    }

    @OnClick({R.id.flight_query_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flight_query_btn) {
            // Input is trimmed first, so "  EU2250 " is sent as "EU2250", and an input of only
            // spaces shows the toast and opens nothing.
            String number = etNumber.getText().toString().trim();
            if (StringUtils.isBlank(number)) {
                ToastUtils.show(R.string.please_enter_flight_number);
                return;
            }
            FlightListActivity.start(FlightQueryActivity.this, number, etTime.getText().toString().trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the list without picking a row, leaves this screen
        // open with its fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            if (data != null) {
                String flightNumber = data.getStringExtra("flightNumber");
                String flightTime = data.getStringExtra("flightTime");
                // Blank values do not overwrite the fields, but the intent below still forwards
                // them as received.
                if (!StringUtils.isBlank(flightNumber)) {
                    etNumber.setText(flightNumber);
                }
                if (!StringUtils.isBlank(flightTime)) {
                    etTime.setText(flightTime);
                }
                // 传给父页面
                Intent i = new Intent();
                i.putExtra("flightNumber", flightNumber);
                i.putExtra("flightTime", flightTime);
                // The result is set before finish so the parent receives RESULT_OK with both
                // extras.
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }
}
