/*
 * Shows a screen built entirely from its layout. Code sets only the title, and initData does
 * nothing.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class MineAccountTaxiActivity extends SimpleActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account_taxi;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_account_taxi);
    }
}
