/*
 * Shows a caller-supplied list of addresses in a vertical RecyclerView with colour dividers and
 * hands item clicks back to the caller. The constructor stores the list and click listener, and
 * initViews wires them into a PoiAddressAdapter. The back icon is the only control handled here,
 * and it just dismisses the dialog.
 */
package com.beldario.passenger.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.adapter.PoiAddressAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.dialog.base.BaseDialog;

import java.util.List;

public class StarAddressDialog extends BaseDialog implements View.OnClickListener {

    private List<SearchAddressBean> addresses;

    private PoiAddressAdapter adapter;

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;

    public StarAddressDialog(Context context, List<SearchAddressBean> addresses, BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        super(context);
        // The list reference is stored as given and handed to the adapter in initViews.
        this.addresses = addresses;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_address_star;
    }

    @Override
    public void bindData() {
    }

    @Override
    public String getTitle() {
        return StarAddressDialog.class.getSimpleName();
    }

    @Override
    public void initViews() {
        ImageView ivBack = this.findViewById(R.id.iv_left);

        TextView tvTitle = this.findViewById(R.id.tv_title);

        RecyclerView rv = this.findViewById(R.id.dialog_address_star_rv);

        ivBack.setOnClickListener(this);

        tvTitle.setText(R.string.address_star);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The default decoration draws a gray bar under every row, including the last, and none
        // above the first.
        rv.addItemDecoration(new ColorDividerItemDecoration(getContext()));

        adapter = new PoiAddressAdapter(getContext(), addresses);
        // Clicks on rows go straight to the caller's listener; this dialog neither dismisses nor
        // inspects the chosen address.
        adapter.setOnItemClickListener(itemClickListener);

        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {
                this.dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getStyle() {
        return 0;
    }
}
