/*
 * Binds wallet statement entries into rows of rv_item_account_bill. Each row shows a time, a
 * source description, a type description, a signed amount, and an icon picked from the entry's
 * numeric type.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import app.util.DateUtils;
import app.util.MapUtils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.WalletStatementBean;

import java.util.List;

public class AccountBillAdapter extends BaseRecyclerAdapter<WalletStatementBean> {
    public AccountBillAdapter(Context mContext, List<WalletStatementBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, WalletStatementBean item) {
        // The stored time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm,
        // so the year and seconds are dropped from the row.
        holder.setText(R.id.item_account_bill_tv_time, DateUtils.convertDateFormat(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        holder.setText(R.id.item_account_bill_tv_where, item.getFrom_desc());
        holder.setText(R.id.item_account_bill_tv_type, item.getType_desc());
        // The entry's prefix is placed directly before the formatted money, with no separator.
        holder.setText(R.id.item_account_bill_tv_price, item.getPrefix() + MapUtils.formatMoney(item.getMoney()));

        // Types 1 and 3 get the recharge icon; every other value, such as 0 or 2, gets the consume
        // icon.
        if (item.getType() == 1 || item.getType() == 3) {
            holder.setImageRes(R.id.item_account_bill_iv_type, R.mipmap.icon_wallet_recharge);
        } else {
            holder.setImageRes(R.id.item_account_bill_iv_type, R.mipmap.icon_wallet_consume);
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_account_bill;
    }
}
