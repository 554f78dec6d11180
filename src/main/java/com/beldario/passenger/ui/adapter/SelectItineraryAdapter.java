/*
 * Shows itineraries as multi-select rows with type, time, start, end and price. Selection is
 * stored on each ItineraryBean, not in the adapter. A row tap flips its bean's flag and repaints
 * the background and checkbox. It then calls selectAndCount to rebuild the count, the total price
 * and the order id string before telling the listener. selectAll and deselectAll change every flag
 * and rebind the rows, but the cached totals stay as they were until selectAndCount runs again.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.ItineraryBean;

import app.util.MapUtils;
import app.util.StringUtils;
import app.constants.AppConstants;

import java.util.List;

public class SelectItineraryAdapter extends BaseRecyclerAdapter<ItineraryBean> {

    public interface OnItinerarySelectListener {
        void onSelectionChanged(int selectedCount, int totalPrice);
    }

    private OnItinerarySelectListener listener;
    /**
     * Comma-joined order ids with a trailing comma, built by selectAndCount; null until that
     * method first runs.
     */
    private String orderIds;
    private int totalPrice;

    public SelectItineraryAdapter(Context context, List<ItineraryBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_itinerary_select;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final ItineraryBean item) {
        holder.setText(R.id.item_itinerary_select_tv_type, AppConstants.getOrderTypeText(item.getOrder_type()));
        holder.setText(R.id.item_itinerary_select_tv_time, item.getUse_at());
        holder.setText(R.id.item_itinerary_select_tv_start, item.getFrom_name());
        holder.setText(R.id.item_itinerary_select_tv_end, item.getTo_name());
        holder.setText(R.id.item_itinerary_select_tv_price, MapUtils.centToYuan(item.getPrice()));
        final View root = holder.getView(R.id.item_itinerary_select_root);
        final CheckBox checkBox = holder.getView(R.id.item_itinerary_select_checkbox);
        renderSelected(root, item.isSelected());
        checkBox.setChecked(item.isSelected());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read by the bound position, so the flag lives on the data and
                // survives view recycling.
                boolean isSelect = !getItems().get(position).isSelected();
                getItems().get(position).setSelected(isSelect);
                renderSelected(root, isSelect);
                checkBox.setChecked(isSelect);
                if (listener != null) {
                    // Java evaluates arguments left to right, so totalPrice here is the value
                    // selectAndCount has just computed.
                    listener.onSelectionChanged(selectAndCount(), totalPrice);
                }
            }
        });
    }

    private void renderSelected(View root, boolean isSelect) {
        if (isSelect) {
            root.setBackgroundColor(getContext().getResources().getColor(R.color.gray_middle));
        } else {
            root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public String getOrderIds() {
        // Strips the trailing comma, so "12,15," becomes "12,15"; a blank value is returned as it
        // is.
        return StringUtils.isBlank(orderIds) ? orderIds : orderIds.substring(0, orderIds.length() - 1);
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * 返回已选行程数
     */
    public int selectAndCount() {
        // Resets all three cached values, then adds up only the selected beans. For example, ids
        // 12 and 15 with prices 800 and 1200 give count 2, totalPrice 2000 and orderIds "12,15,".
        int count = 0;
        totalPrice = 0;
        orderIds = "";
        for (int i = 0; i < getItems().size(); i++) {
            ItineraryBean b = getItems().get(i);
            if (b.isSelected()) {
                orderIds += b.getOrder_id() + ",";
                totalPrice += b.getPrice();
                count++;
            }
        }
        return count;
    }

    public void selectAll() {
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItinerarySelectListener l) {
        this.listener = l;
    }
}
