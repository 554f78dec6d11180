/*
 * Shows one charter vehicle type per row of rv_item_charter_cartype, with the item's title as its
 * name and the drawable given by its image id.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class CharterCartypeAdapter extends BaseRecyclerAdapter<AdapterBean>{

    public CharterCartypeAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setText(R.id.item_charter_cartype_tv_name, item.getTitle());
        // getImageId() is passed on as a drawable resource id with no check, so it must name an
        // existing resource.
        holder.setImageRes(R.id.item_charter_cartype_iv, item.getImageId());
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_charter_cartype;
    }
}
