/*
 * Shows a list of condition strings, binding each one to the name text view of its row; the
 * adapter adds no selection state or click handling of its own.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;

import java.util.List;

public class SelectConditionAdapter extends BaseRecyclerAdapter<String> {

    public SelectConditionAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_select_condition;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, String item) {
        holder.setText(R.id.item_select_condition_tv_name, item);
    }
}
