/*
 * Shows recharge amounts as a single-choice list, optionally ending in a row where the user types
 * a custom amount. The selected index lives in selectPos. Tapping a fixed amount or focusing the
 * input row changes that index and calls the listener with the position. Typed text is parsed into
 * that row's bean price on every change, and the listener is called again, so the bean list holds
 * the custom amount.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.RechargeBean;

import app.util.KeyboardUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import java.util.List;

public class RechargeAdapter extends BaseRecyclerAdapter<RechargeBean> {
    public interface OnRechargeItemClickListener {
        void onItemClick(int position);
    }

    private OnRechargeItemClickListener listener;

    public void setOnRechargeItemClickListener(OnRechargeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectPos = 0; //选中项

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Does nothing when the position is already selected; otherwise every row is rebound so that
     * both the old and the new row repaint.
     */
    public void setSelectedPosition(int position) {
        if (selectPos != position) {
            this.selectPos = position;
            notifyDataSetChanged();
        }
    }

    private boolean showEditText;  //是否显示可输入金额的编辑框

    public RechargeAdapter(Context context, List<RechargeBean> items,boolean _showEditText) {
        super(context, items);
        this.showEditText = _showEditText;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_recharge;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final RechargeBean item) {
        final View root = holder.getView(R.id.item_recharge_root);
        final EditText editText = holder.getEditText(R.id.item_recharge_et);
        final TextView txt = holder.getTextView(R.id.item_recharge_tv);
        // With the flag set, only the last position becomes the input row. For example, with 5
        // items row 4 shows the EditText and rows 0 to 3 show fixed prices.
        if (showEditText && position == getItemCount() -1){
            editText.setVisibility(View.VISIBLE);
            txt.setVisibility(View.GONE);
        }else{
            editText.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
            txt.setText(String.format(getContext().getResources().getString(R.string.price_int), item.getPrice()));
        }
        // Only fixed-price rows are recoloured here; the input row's background is left as it was
        // bound.
        if (txt.getVisibility() == View.VISIBLE) {
            if (selectPos == position) {
                root.setBackgroundColor(getContext().getResources().getColor(R.color.orange_middle));
                txt.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                root.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));
                txt.setTextColor(getContext().getResources().getColor(R.color.black));
            }
        }
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedPosition(position);
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LogUtils.info("----OnFocusChangeListener----hasFocus="+hasFocus);
                // Focus changes on the row that is already selected are ignored, so leaving the
                // field after choosing it keeps the typed amount.
                if (selectPos == position){
                    return;
                }
                if (hasFocus){
                    // Only the previously selected row is redrawn; the input row itself is not
                    // rebound while it holds focus.
                    int curPos = selectPos;
                    selectPos = position;
                    notifyItemChanged(curPos);
                    if (listener != null)
                        listener.onItemClick(position);
                }else {
                    // Losing focus while another row is selected resets the custom amount to 0 and
                    // hides the keyboard.
                    getItems().get(position).setPrice(0);
                    KeyboardUtils.hideKeyboard(editText);
                }
            }
        });
        // A rebound row drops the watcher of its earlier binding before it gets its own.
        editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.item_recharge_et));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = editText.getText().toString().trim();
                // A cleared field counts as 0. Text that is not a plain int, such as a value past
                // 2147483647, makes parseInt throw NumberFormatException.
                if (StringUtils.isBlank(price)){
                    price = "0";
                }
                getItems().get(position).setPrice(Integer.parseInt(price));
                LogUtils.info("----afterTextChanged----price="+price);
                if (listener != null)
                    listener.onItemClick(position);
            }
        };
        editText.setTag(R.id.item_recharge_et, watcher);
        editText.addTextChangedListener(watcher);
    }


}
