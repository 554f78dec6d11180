/*
 * Shows the transfer-station screen: it gives SimpleActivity the layout and title, and initData
 * loads nothing.
 */
package com.beldario.passenger.ui.activity.function.station;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class TransferStationActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_station;
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_transfer_station);
    }

    @Override
    public void initData() {
    }
}
