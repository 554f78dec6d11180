/*
 * Builds invoice form rows, each with a label and either an editable field or read-only text,
 * chosen by the item's edited flag. Edits flow back into the list. A PositionTextWatcher bound to
 * the row's index writes the field's text into that item's content, and it is attached only while
 * the field has focus.
 */
package com.beldario.passenger.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.LogUtils;
import app.util.StringUtils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;

import java.util.List;

public class InvoiceAdapter extends BaseRecyclerAdapter<AdapterBean> {
    public InvoiceAdapter(Context mContext, List<AdapterBean> data) {
        super(mContext, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
        holder.setText(R.id.item_invoice_tv_left, item.getTitle());
        EditText editText = holder.getEditText(R.id.item_invoice_et_right);
        TextView textView = holder.getTextView(R.id.item_invoice_tv_right);
        if (item.isEdited()) {//EditText编辑时不直接紧邻TextWatcher方法，用以区分列表内部其他编辑行的内容变更触发的TextWatcher
            editText.setText(item.getContent());
            if (!StringUtils.isBlank(item.getSubTitle())) {
                editText.setHint(item.getSubTitle());
            }
            // One watcher per bind, holding the bind-time position. The focus listener below adds
            // and removes this same instance, so each removal matches the earlier add.
            PositionTextWatcher pTextWatcher = new PositionTextWatcher(position);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    LogUtils.info("----initHeaderData----onFocusChange----position="+position+"=hasFocus="+hasFocus);
                    if (hasFocus) {
                        // Because the watcher is added only on focus, the setText above does not
                        // write the item's content back into itself.
                        editText.addTextChangedListener(pTextWatcher);
                    } else {
                        editText.removeTextChangedListener(pTextWatcher);
                    }
                }
            });
        } else {
            // A blank content clears the text a recycled row may still show.
            textView.setText(item.getContent());
        }
        // Both views are switched on every bind, so a recycled row never shows the field and the
        // text at once.
        editText.setVisibility(item.isEdited()?View.VISIBLE:View.GONE);
        textView.setVisibility(item.isEdited()?View.GONE:View.VISIBLE);

        holder.setViewVisibility(R.id.item_invoice_iv_arrow, !item.isSwipeEnable()?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.rv_item_invoice;
    }

    /**
     * Holds a list index fixed at creation; only afterTextChanged acts, and the other two
     * callbacks do nothing.
     */
    public class PositionTextWatcher implements TextWatcher {
        private int position;

        public PositionTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.info("----initHeaderData----afterTextChanged----position="+position+"=s="+s.toString());
            // Stores the whole current text rather than the change, so after each edit the item's
            // content equals what the field shows.
            getItems().get(position).setContent(s.toString());
        }
    }
}
