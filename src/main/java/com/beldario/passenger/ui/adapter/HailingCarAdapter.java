/*
 * Shows a set of options as rows of rv_item_normal_hailing_car, each with a title and a drawable
 * taken from the item's image id.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class HailingCarAdapter extends BaseRecyclerAdapter<AdapterBean>{
    public HailingCarAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setText(R.id.item_hailing_car_tv, item.getTitle());
        holder.setImageRes( R.id.item_hailing_car_iv, item.getImageId());
    }

    @Override
    public int getItemLayout(int viewType) {
        // The layout is fixed for all rows; viewType is ignored.
        return R.layout.rv_item_normal_hailing_car;
    }
}
