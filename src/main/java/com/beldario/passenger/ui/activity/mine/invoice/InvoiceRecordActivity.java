/*
 * Shows the stored user's invoice records in a vertical list and opens a detail screen when a
 * record is tapped. initViews builds the list and adapter, and initData starts the load through
 * the presenter. The presenter calls back showInvoices with the records and showInvoiceDetail with
 * a fetched detail. The inner adapter renders each record, and a tap is looked up by position in
 * the list that was handed to that adapter.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.BaseStateActivity;
import com.beldario.passenger.bean.InvoiceBean;
import com.beldario.passenger.bean.InvoiceDetailBean;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;

import app.util.MapUtils;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import app.contract.InvoiceRecordContract;

public class InvoiceRecordActivity extends BaseStateActivity<InvoiceRecordPresenter>
        implements InvoiceRecordContract.InvoiceRecordView,
                BaseRecyclerAdapter.OnItemClickListener {

    private InvoiceRecordAdapter adapter;
    /**
     * This is the same list instance given to the adapter in initViews; onItemClick indexes into
     * it by adapter position.
     */
    private List<InvoiceBean> invoiceList;

    @BindView(R.id.invoice_record_rv)
    public RecyclerView recyclerView;

    /**
     * The title travels as an intent extra and is read back in initViews.
     */
    public static void start(Activity context, String title) {
        Intent intent = new Intent(context, InvoiceRecordActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void showInvoices(List<InvoiceBean> list) {
        // A null or empty result shows the empty state and leaves the adapter untouched.
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
        } else {
            showEmpty();
        }
    }

    @Override
    public void showInvoiceDetail(InvoiceDetailBean invoice) {
        // A null detail opens nothing.
        if (invoice != null) {
            InvoiceDetailActivity.start(this, invoice);
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MarginItemDecoration(getContext()));
        invoiceList = new ArrayList<>();
        adapter = new InvoiceRecordAdapter(getContext(), invoiceList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        getPresenter().loadInvoices();
    }

    @Override
    public InvoiceRecordPresenter createPresenter() {
        return new InvoiceRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_record;
    }

    /**
     * Each row shows the creation time, a status text mapped by AppConstants, a fixed provider and
     * invoice type, and the price.
     */
    public class InvoiceRecordAdapter extends BaseRecyclerAdapter<InvoiceBean> {

        public InvoiceRecordAdapter(Context context, List<InvoiceBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_invoice_record;
        }

        @Override
        public void convert(
                BaseRecyclerViewHolder holder, int position, InvoiceBean invoiceBean) {
            holder.setText(R.id.item_invoice_record_tv_time, invoiceBean.getCreated_at());
            holder.setText(
                    R.id.item_invoice_record_tv_status,
                    AppConstants.getInvoiceStatusText(invoiceBean.getStatus()));
            // The provider and type labels are constant text, the same on every row.
            holder.setText(R.id.item_invoice_record_tv_provider, "星途约车");
            holder.setText(R.id.item_invoice_record_tv_type, "电子发票");
            // The price passes through MapUtils.centToYuan before it is shown, not shown raw.
            holder.setText(
                    R.id.item_invoice_record_tv_price,
                    MapUtils.centToYuan(invoiceBean.getPrice()));
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Fetches the detail for the tapped record's id; the screen opens only if
        // showInvoiceDetail then gets a non-null result.
        getPresenter().loadInvoiceDetail(invoiceList.get(position).getId());
    }
}
