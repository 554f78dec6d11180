/*
 * Shows order action entries, each with an icon and a title; a selected item's title is drawn in
 * gray_middle and any other in black.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class OrderHandleAdapter extends BaseRecyclerAdapter<AdapterBean> {
    public OrderHandleAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setImageRes(R.id.item_order_handle_iv, item.getImageId());
        TextView textView = holder.getTextView(R.id.item_order_handle_tv_title);
        textView.setText(item.getTitle());
        // Both branches set a color, so a recycled row never keeps the previous item's color. The
        // colors are looked up from resources through the context on each bind.
        if (item.isSelected()) {
            textView.setTextColor(getContext().getResources().getColor(R.color.gray_middle));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_normal_order_handle;
    }
}
