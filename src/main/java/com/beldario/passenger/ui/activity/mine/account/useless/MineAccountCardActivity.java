/*
 * Shows a card account screen whose balance starts at zero, formatted with the price_unit string.
 * The one bound button opens MineAccountCardBindActivity.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class MineAccountCardActivity extends SimpleActivity {

    @BindView(R.id.mine_account_card_tv_balance)
    public TextView tvBalance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account_card;
    }

    @Override
    public void initData() {
        // Passes a literal 0.00f into the price_unit pattern, so the shown balance never depends
        // on account data.
        tvBalance.setText(String.format(getResources().getString(R.string.price_unit), 0.00f));
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_account_card);
    }

    @OnClick({R.id.mine_account_card_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_account_card_btn:
                // The switch lists only the button id that the @OnClick annotation binds.
                navigateTo(MineAccountCardBindActivity.class);
                break;
        }
    }
}
