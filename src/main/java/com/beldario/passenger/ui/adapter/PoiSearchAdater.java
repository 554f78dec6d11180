/*
 * Shows point-of-interest search results as rows with a title, a snippet and a distance in metres,
 * and uses an integer mode to decide which marker images each row shows. setMode does not refresh
 * the list, so rows already bound keep their look until the adapter is notified.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;

import java.util.List;

public class PoiSearchAdater extends BaseRecyclerAdapter<PoiItem> {
    private int mode;

    public PoiSearchAdater(Context context, List<PoiItem> items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_poi_search;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, PoiItem item) {
        holder.setText(R.id.item_poi_tv_title, item.getTitle());
        holder.setText(R.id.item_poi_tv_subtitle, item.getSnippet());
        holder.setText(R.id.item_poi_tv_distance, item.getDistance() + "m");
        // A negative distance hides the label, so -1 shows nothing while 0 shows "0m".
        holder.setViewVisibility(R.id.item_poi_tv_distance, item.getDistance() >= 0 ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.item_poi_iv, View.VISIBLE);
        // Mode 0 marks only rows 0 to 2, mode 1 hides the marker, and mode 2 also hides the icon;
        // any other value leaves the marker as the recycled view had it.
        switch (mode) {
            case 0: //前3项显示推荐标记
                holder.setViewVisibility(R.id.item_poi_iv_recommend, position >= 3 ? View.GONE: View.VISIBLE );
                break;
            case 1:
                holder.setViewVisibility(R.id.item_poi_iv_recommend, View.GONE);
                break;
            case 2:
                holder.setViewVisibility(R.id.item_poi_iv_recommend, View.GONE);
                holder.setViewVisibility(R.id.item_poi_iv, View.GONE);
                break;
        }
    }
}
