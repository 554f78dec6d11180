/*
 * Lists cities by name and, when showLetter is set, shows a letter header only on the first row of
 * each run of cities that share a first letter. The SectionIndexer methods supply that test.
 * getSectionForPosition maps a row to the char code of its letter, and getPositionForSection scans
 * from the top for the first row with that code.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.SectionIndexer;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<CityBean> implements SectionIndexer {

    private boolean showLetter;//是否显示A、B、C等字母

    public CityAdapter(Context mContext, List<CityBean> data, boolean showLetter) {
        super(mContext, data);
        this.showLetter = showLetter;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans every item on each call, so binding a row costs time in proportion to its index;
        // returns -1 when no letter matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getItems().get(i).getLetter().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each item's letter must be non-empty, since charAt(0) throws on an empty string.
        return getItems().get(position).getLetter().charAt(0);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, CityBean item) {
        // Example: letters A, A, B give code 65 for rows 0 and 1, and the scan finds row 0 for
        // both, so only row 0 shows its header; row 2 yields 66, finds itself and shows B.
        if (showLetter) {
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            int currentPos = getPositionForSection(section);
            if (position == currentPos) {
                holder.setText(R.id.item_city_tv_letter, item.getLetter());
                holder.setViewVisibility(R.id.item_city_tv_letter, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.item_city_tv_letter, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.item_city_tv_letter, View.GONE);
        }
        holder.setText(R.id.item_city_tv_name, item.getName());
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_city;
    }
}
