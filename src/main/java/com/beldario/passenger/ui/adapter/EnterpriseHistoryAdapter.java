/*
 * Fills rows of rv_item_enterprise_history with an item's title and subtitle; there is no other
 * per-row logic or state.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class EnterpriseHistoryAdapter extends BaseRecyclerAdapter<AdapterBean> {

    public EnterpriseHistoryAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        // A null title or subtitle is handled however setText handles it; nothing is checked
        // here.
        holder.setText(R.id.item_enterprise_history_tv_title, item.getTitle());
        holder.setText(R.id.item_enterprise_history_tv_subtitle, item.getSubTitle());
    }

    @Override
    public int getItemLayout(int viewType) {
        // Every row uses this one layout; viewType is not consulted.
        return R.layout.rv_item_enterprise_history;
    }
}
