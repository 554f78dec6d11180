/*
 * Renders each information row in one of two forms chosen per item. An item with a positive image
 * id gets an image row. Any other item gets a text row with an arrow and at most one of subtitle
 * or content.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;

import app.util.StringUtils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class InformationAdapter extends BaseRecyclerAdapter<AdapterBean> {
    public InformationAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setText(R.id.item_infor_tv_title, item.getTitle());
        // Zero and negative ids both count as no image; the image form hides the arrow, subtitle
        // and content views.
        if (item.getImageId() > 0) {
            holder.setImageRes(R.id.item_infor_iv, item.getImageId());
            holder.setViewVisibility(R.id.item_infor_iv, View.VISIBLE);
            holder.setViewVisibility(R.id.item_infor_iv_arrow, View.GONE);
            holder.setViewVisibility(R.id.item_infor_tv_subtitle, View.GONE);
            holder.setViewVisibility(R.id.item_infor_tv_content, View.GONE);
        } else {
            // Text row: the image is hidden and the arrow is shown. Subtitle and content show
            // only when set below.
            holder.setViewVisibility(R.id.item_infor_iv, View.GONE);
            holder.setViewVisibility(R.id.item_infor_iv_arrow, View.VISIBLE);
            holder.setViewVisibility(R.id.item_infor_tv_subtitle, View.GONE);
            holder.setViewVisibility(R.id.item_infor_tv_content, View.GONE);
            String itemSubTitle = item.getSubTitle();
            String itemContent = item.getContent();
            // A blank subtitle is skipped, leaving its view hidden from the reset above.
            if (!StringUtils.isBlank(itemSubTitle)) {
                holder.setText(R.id.item_infor_tv_subtitle, itemSubTitle);
                holder.setViewVisibility(R.id.item_infor_tv_subtitle, View.VISIBLE);
                holder.setViewVisibility(R.id.item_infor_tv_content, View.GONE);
            }
            // Content takes priority: when both are non-blank, the subtitle shown just above is
            // hidden again, so an item with subtitle and content shows only the content.
            if (!StringUtils.isBlank(itemContent)) {
                holder.setViewVisibility(R.id.item_infor_tv_subtitle, View.GONE);
                holder.setViewVisibility(R.id.item_infor_tv_content, View.VISIBLE);
                holder.setText(R.id.item_infor_tv_content, itemContent);
            }
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_infor;
    }
}
