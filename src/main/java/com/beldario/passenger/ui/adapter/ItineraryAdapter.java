/*
 * Lists trips with order id, order type text, use time, and start and end names. A status column
 * shows either the order status text or the price, depending on itineraryType.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import app.util.MapUtils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.ItineraryBean;

import java.util.List;

import app.constants.AppConstants;

public class ItineraryAdapter extends BaseRecyclerAdapter<ItineraryBean> {
    private int itineraryType;//0:显示订单状态   其他:显示价格
    /**
     * This constructor leaves itineraryType at 0, so its rows show order status.
     */
    public ItineraryAdapter(Context mContext, List<ItineraryBean> data) {
        super(mContext, data);
    }

    public ItineraryAdapter(Context mContext, List<ItineraryBean> data, int itineraryType) {
        super(mContext, data);
        this.itineraryType = itineraryType;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ItineraryBean item) {
        // The order id goes into item_itinerary_tv_type, while the type text goes into
        // item_itinerary_tv_ordertype.
        holder.setText(R.id.item_itinerary_tv_type, item.getOrder_id());
        holder.setText(R.id.item_itinerary_tv_ordertype, AppConstants.getOrderTypeText(item.getOrder_type()));
        if (itineraryType==0){
            holder.setText(R.id.item_itinerary_tv_status, AppConstants.getOrderStatusText(item.getStatus()));
        } else {
            // Any non-zero type shows the value from MapUtils.centToYuan followed directly by the
            // suffix 元.
            holder.setText(R.id.item_itinerary_tv_status, MapUtils.centToYuan(item.getPrice())+"元");
        }
        holder.setText(R.id.item_itinerary_tv_time, item.getUse_at());
        holder.setText(R.id.item_itinerary_tv_start, item.getFrom_name());
        holder.setText(R.id.item_itinerary_tv_end, item.getTo_name());
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_itinerary;
    }
}
