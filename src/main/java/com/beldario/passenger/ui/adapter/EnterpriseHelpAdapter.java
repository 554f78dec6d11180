/*
 * Shows help entries as rows of rv_item_enterprise_help, each with an image resource and a title
 * taken from the item.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class EnterpriseHelpAdapter extends BaseRecyclerAdapter<AdapterBean>{
    public EnterpriseHelpAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        // The image id is used as a drawable resource id with no check, unlike InformationAdapter,
        // which hides the image when the id is not positive.
        holder.setImageRes(R.id.item_enterprise_help_iv, item.getImageId());
        holder.setText(R.id.item_enterprise_help_tv_title, item.getTitle());
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_enterprise_help;
    }
}
