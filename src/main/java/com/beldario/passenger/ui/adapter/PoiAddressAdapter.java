/*
 * Lists address search results in one of two layouts chosen by addressType. A value of 0 uses
 * rv_item_poi_search with a subtitle; any other value uses rv_item_poi_search2 with only the
 * title.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.SearchAddressBean;

import java.util.List;

public class PoiAddressAdapter extends BaseRecyclerAdapter<SearchAddressBean> {
    /**
     * Set only by the three-argument constructor, so the layout stays the same for the adapter's
     * whole life.
     */
    private int addressType = 0;

    public PoiAddressAdapter(Context mContext, List<SearchAddressBean> data) {
        super(mContext, data);
    }

    public PoiAddressAdapter(Context mContext, List<SearchAddressBean> data, int addressType) {
        super(mContext, data);
        this.addressType = addressType;
    }

    @Override
    public int getItemLayout(int viewType) {
        if (addressType == 0) {
            return R.layout.rv_item_poi_search;
        } else {
            return R.layout.rv_item_poi_search2;
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, SearchAddressBean item) {
        holder.setText(R.id.item_poi_tv_title, item.getName());
        // Type 0 also writes the address and hides the distance and recommend views; other types
        // write only the name.
        if (addressType == 0) {
            holder.setText(R.id.item_poi_tv_subtitle, item.getAddress());
            holder.setViewVisibility(R.id.item_poi_tv_distance, View.GONE);
            holder.setViewVisibility(R.id.item_poi_iv_recommend, View.GONE);
        }
    }
}
