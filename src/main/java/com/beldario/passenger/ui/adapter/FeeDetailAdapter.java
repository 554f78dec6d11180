/*
 * Lists fee items in rv_item_fee_detail, writing each fee's name and its amount, formatted through
 * R.string.price_str, into two pairs of text views.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import app.util.MapUtils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.FeeBean;

import java.util.List;

public class FeeDetailAdapter extends BaseRecyclerAdapter<FeeBean> {
    public FeeDetailAdapter(Context mContext, List<FeeBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, FeeBean item) {
        holder.setText(R.id.item_fee_detail_tv_name, item.getName());
        // The amount goes through MapUtils.centToYuan before formatting. The same name and amount
        // text are written again into the sub views below, so both pairs always show identical
        // values.
        holder.setText(R.id.item_fee_detail_tv_amount, getContext().getResources().getString(R.string.price_str, MapUtils.centToYuan(item.getAmount())));
        holder.setText(R.id.item_fee_detail_tv_subname, item.getName());
        holder.setText(R.id.item_fee_detail_tv_subamount, getContext().getResources().getString(R.string.price_str, MapUtils.centToYuan(item.getAmount())));
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_fee_detail;
    }
}
