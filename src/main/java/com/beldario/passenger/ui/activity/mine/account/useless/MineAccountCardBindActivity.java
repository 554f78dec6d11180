/*
 * Shows the card-binding screen, with its title taken from a string resource and the user's stored
 * phone number inserted into the account_card_number_user pattern.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import android.widget.TextView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

import app.util.UserPreferences;

public class MineAccountCardBindActivity extends SimpleActivity {

    @BindView(R.id.mine_account_card_bind_tv_number_user)
    public TextView tvUserNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account_card_bind;
    }

    @Override
    public void initData() {
        // The phone number is read again on every initData call and passed to String.format
        // without any check.
        String number = UserPreferences.getPhone();
        tvUserNumber.setText(String.format(getResources().getString(R.string.account_card_number_user), number));
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_account_card_bind);
    }
}
