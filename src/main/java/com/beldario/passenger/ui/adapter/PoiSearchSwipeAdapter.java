/*
 * Lists saved address entries in swipeable rows whose hidden delete button clears an entry and
 * locks its swipe menu. Each bind copies the image, title and subtitle from the bean and sets the
 * swipe layout from the bean's swipe flag, so the bean decides whether the menu can open. Taps on
 * the delete button and on the row are both reported by position through the optional listener.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.widget.view.SwipeMenuLayout;

import java.util.List;

import app.util.NoRepeatClickListener;

public class PoiSearchSwipeAdapter extends BaseRecyclerAdapter<AdapterBean> {

    public interface OnSwipeItemClickListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }

    /**
     * May be null; both click handlers check it before calling.
     */
    private OnSwipeItemClickListener listener;

    public void setListener(OnSwipeItemClickListener l) {
        this.listener = l;
    }

    public PoiSearchSwipeAdapter(Context context, List<AdapterBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_poi_search_swipe;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, AdapterBean item) {
        holder.setImageRes(R.id.item_poi_iv, item.getImageId());
        holder.setText(R.id.item_poi_tv_title, item.getTitle());
        holder.setText(R.id.item_poi_tv_subtitle, item.getSubTitle());
        holder.setViewVisibility(R.id.item_poi_tv_distance, View.GONE);
        holder.setItemClickListener(R.id.item_poi_tv_delete, new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                // Rows 0 and 1 have their subtitle reset to a placeholder string; other rows keep
                // their subtitle and only lose swiping.
                switch (position) {
                    case 0: //回家
                        getItems().get(position).setSubTitle(getContext().getResources().getString(R.string.address_home_setting));
                        break;
                    case 1: //公司地址(重新编辑)
                        getItems().get(position).setSubTitle(getContext().getResources().getString(R.string.address_company_setting));
                        break;
                }
                // The flag is turned off before notifyItemChanged so that the rebind reads it and
                // disables the swipe layout for this row.
                getItems().get(position).setSwipeEnable(false);
                notifyItemChanged(position);
                if (listener != null)
                    listener.onDeleteClick(position);
            }
        });
        holder.setItemClickListener(R.id.item_poi_root, new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.item_poi_swipe_layout);
        swipeMenuLayout.setSwipeEnable(item.isSwipeEnable());
    }
}
