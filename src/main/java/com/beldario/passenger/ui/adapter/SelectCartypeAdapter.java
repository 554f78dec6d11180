/*
 * Shows car types with their wait time and price, and lets the user pick several at once. The
 * chosen beans are kept in selectedItems, starting with the first item. A row tap toggles its bean
 * in that list, updates the checkbox and the why icon, then reports the count and a price range to
 * the listener. setItems, selectAll and clearSelected replace the selection and rebind all rows
 * without calling the listener. Matching uses contains and remove, so bean equality decides
 * selection.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.SelectCartypeBean;

import app.util.MapUtils;
import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SelectCartypeAdapter extends BaseRecyclerAdapter<SelectCartypeBean> {
    public interface OnCartypeChangeListener {
        void onSelectionChanged(int selectedCount, String priceRange);

        void onWhyClick(int position);
    }

    /**
     * getPriceRange reuses this as the running highest origin price and resets it on each call.
     */
    private int selectPos = 0; //最高价格

    private OnCartypeChangeListener listener;      //车型变更选中
    private List<SelectCartypeBean> selectedItems; //选中列表
    /**
     * getPriceRange reuses this as the running lowest origin price and resets it on each call.
     */
    private int totalCount = 0;         //最低价格

    public SelectCartypeAdapter(Context context, List<SelectCartypeBean> items) {
        super(context, items);
        selectedItems = new ArrayList<>();
        // The list must hold at least one item, since get(0) throws on an empty list.
        selectedItems.add(items.get(0)); //默认第一个选中
    }

    @Override
    public void setItems(List<SelectCartypeBean> items) {
        getItems().clear();
        getItems().addAll(items);
        selectedItems.clear();
        selectedItems.add(getItems().get(0));
        notifyDataSetChanged();
    }

    public void clearSelected() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_select_cartype;
    }

    @Override
    public void convert(final BaseRecyclerViewHolder holder, final int position, final SelectCartypeBean item) {
        holder.setImageRes(R.id.item_select_cartype_iv, AppConstants.getCarTypeIcon(item.getCarType()));
        holder.setText(R.id.item_select_cartype_tv_name, AppConstants.getCarTypeName(item.getCarType()));
        holder.setText(R.id.item_select_cartype_tv_time, getContext().getResources().getString(R.string.select_wait_time, MapUtils.formatDuration(item.getDuration())));
        holder.setText(R.id.item_select_cartype_tv_price, buildPriceSpan(getContext().getResources().getString(R.string.select_price, MapUtils.centToYuan(item.getPrice()))));
        final ImageView ivWhy = holder.getImageView(R.id.item_select_cartype_iv_why);
        ivWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWhyClick(position);
                }
            }
        });
        final View rootView = holder.getView(R.id.item_select_cartype_root);
        final CheckBox checkBox = holder.getView(R.id.item_select_cartype_checkbox);
        // The checked state is set from the selection list on every bind, in both branches, so a
        // recycled view does not keep an old check.
        updateCheckState(rootView, checkBox, ivWhy, selectedItems.contains(item));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling repaints only this row's views, not the whole list; the listener then
                // receives the new count and a freshly computed range.
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                    updateCheckState(rootView, checkBox, ivWhy, false);
                } else {
                    selectedItems.add(item);
                    updateCheckState(rootView, checkBox, ivWhy, true);
                }
                if (listener != null) {
                    listener.onSelectionChanged(getSelectedCount(), getPriceRange());
                }
            }
        });
    }

    /**
     * Enlarges and bolds the characters from index 2 up to, but not including, the last one; for
     * example, a 7-character string gets spans over indices 2 to 5. The text must be at least 3
     * characters long for the range to be valid.
     */
    private SpannableString buildPriceSpan(String text) {
        int len = text.length();
        int start = 2, end = len - 1;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.txt_max)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    private void updateCheckState(View root, CheckBox checkBox, ImageView ivWhy, boolean isCheck) {
        if (isCheck) {
            ivWhy.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            ivWhy.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    /**
     * Scans the origin prices of the selected beans (not the displayed price) for the lowest and
     * highest, treating 0 as unset. For example, 1500 and 2300 give centToYuan(1500) + "~" +
     * centToYuan(2300). Equal prices give a single value, and an empty selection gives
     * centToYuan(0).
     */
    public String getPriceRange() {
        totalCount = selectPos = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            int _price = selectedItems.get(i).getOriginPrice();
            if (selectPos == 0 || selectPos < _price) {
                selectPos = _price;
            }
            if (totalCount == 0 || totalCount > _price) {
                totalCount = _price;
            }
        }
        if (totalCount == selectPos) {
            return MapUtils.centToYuan(totalCount);
        } else {
            return MapUtils.centToYuan(totalCount) + "~" + MapUtils.centToYuan(selectPos);
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the adapter's own list, so a caller's changes alter the selection directly.
     */
    public List<SelectCartypeBean> getSelectedItems() {
        return selectedItems;
    }

    public void setListener(OnCartypeChangeListener l) {
        this.listener = l;
    }

    public void selectAll() {
        selectedItems.clear();
        selectedItems.addAll(getItems());
        notifyDataSetChanged();
    }

}
