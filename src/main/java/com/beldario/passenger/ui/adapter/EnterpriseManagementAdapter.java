/*
 * Shows entries with a title, a subtitle, and a recharge view that is visible only for selected
 * items.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class EnterpriseManagementAdapter extends BaseRecyclerAdapter<AdapterBean> {
    public EnterpriseManagementAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setText(R.id.item_enterprise_management_tv_title, item.getTitle());
        holder.setText(R.id.item_enterprise_management_tv_subtitle, item.getSubTitle());
        // Unselected rows use INVISIBLE rather than GONE, so the recharge view keeps its space and
        // rows keep the same layout in either state.
        holder.setViewVisibility(R.id.item_enterprise_management_tv_recharge, item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_enterprise_management;
    }
}
