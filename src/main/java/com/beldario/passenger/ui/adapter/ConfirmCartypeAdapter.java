/*
 * Shows selectable car types, each with a price line and a help icon. The price text from
 * R.string.select_price gets a larger bold span. A tap on the icon is passed by row index to a
 * listener set from outside.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import app.util.MapUtils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.SelectCartypeBean;

import java.util.List;

public class ConfirmCartypeAdapter extends BaseRecyclerAdapter<SelectCartypeBean> {

    /**
     * Null until setRuleListener is called, and help-icon taps are ignored until then. It is read
     * at tap time, so it may be set after rows are bound.
     */
    private OnItemClickRuleListener ruleListener;

    public ConfirmCartypeAdapter(Context mContext, List<SelectCartypeBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, SelectCartypeBean item) {
        String priceStr = getContext().getResources().getString(R.string.select_price, MapUtils.centToYuan(item.getPrice()));
        holder.setText(R.id.item_confirm_cartype_tv_price, formatPriceText(priceStr));
        // A new click listener replaces the old one on every bind, so a recycled row reports the
        // position of the item it now shows.
        holder.getImageView(R.id.item_confirm_cartype_iv_why).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ruleListener != null) {
                    ruleListener.onRuleClick(position);
                }
            }
        });
    }

    private SpannableString formatPriceText(String price) {
        // The span runs from index 2 up to, but not including, the last character; for an
        // 8-character string it styles indices 2 through 6. The text must be at least three
        // characters long, or setSpan throws because start would pass end.
        int endPosition=price.length()-1;
        SpannableString mString = new SpannableString(price);
        mString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.txt_max)), 2, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mString.setSpan(new StyleSpan(Typeface.BOLD), 2, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mString;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_confirm_cartype;
    }

    public interface OnItemClickRuleListener {
        void onRuleClick(int position);
    }

    public void setRuleListener(OnItemClickRuleListener ruleListener) {
        this.ruleListener = ruleListener;
    }
}
