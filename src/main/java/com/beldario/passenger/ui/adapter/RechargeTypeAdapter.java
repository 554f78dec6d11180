/*
 * Shows payment methods as icon-and-title rows with a checkbox, checking only the row whose
 * position equals selectPos. The adapter sets no click handling on the rows, so the choice changes
 * only when setSelectPos is called, which rebinds every row to move the check.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class RechargeTypeAdapter extends BaseRecyclerAdapter<AdapterBean> {
    /**
     * Defaults to 0, so the first method is checked until another one is set.
     */
    private int selectPos = 0; //选中项

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int position) {
        if (selectPos != position) {
            this.selectPos = position;
            notifyDataSetChanged();
        }
    }

    public RechargeTypeAdapter(Context context, List<AdapterBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_recharge_type;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setImageRes(R.id.item_recharge_type_iv, item.getImageId());
        holder.setText(R.id.item_recharge_type_tv, item.getTitle());
        CheckBox checkBox = holder.getView(R.id.item_recharge_type_checkBox);
        checkBox.setChecked(selectPos == position);
    }
}
