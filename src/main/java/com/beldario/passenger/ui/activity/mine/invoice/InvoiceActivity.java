/*
 * Shows a vertical list of invoice options built from the titles string array and opens a
 * different screen for each tapped option. initData calls setupList, which turns each title into a
 * row, sets up the RecyclerView and attaches InvoiceTypeClickListener. The listener maps the
 * tapped position to one of four screens and passes that row's title along as the new page's
 * title. setupList reads both titles and recyclerView, so both must be bound before initData runs.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.ui.adapter.InformationAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票页面
 */
public class InvoiceActivity extends SimpleActivity {

    @BindView(R.id.invoice_rv)
    public RecyclerView recyclerView;
    @BindArray(R.array.invoice_titles)
    public String[] titles;

    private InformationAdapter adapter;
    /**
     * Rows backing the adapter; the click listener also reads them by position, so their order
     * must stay the same as the adapter's.
     */
    private List<AdapterBean> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initData() {
        // 初始化数据
        setupList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.invoice);
    }

    private void setupList() {
        // 设置开票类型的列表
        if (items == null) {
            // Created only once; the loop below appends a row per title to it.
            items = new ArrayList<>();
        }
        for (int i = 0; i < titles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(titles[i]);
            // Only the first title gets the subtitle: with four titles, row 0 carries it and rows
            // 1 to 3 have none.
            if (i == 0) {
                bean.setSubTitle("附带电子行程单");
            }
            items.add(bean);
        }
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not hand its scroll gestures to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        // 创建并设置适配器
        adapter = new InformationAdapter(getContext(), items);
        // The listener is set before the adapter is attached, so taps are handled from the first
        // layout onwards.
        adapter.setOnItemClickListener(new InvoiceTypeClickListener());
        recyclerView.setAdapter(adapter);
    }

    public class InvoiceTypeClickListener implements BaseRecyclerAdapter.OnItemClickListener {// 点击开票类型
        @Override
        public void onItemClick(View v, int position) {
            // Positions follow the order of the titles array; a fifth or later entry falls through
            // every case and a tap on it does nothing.
            switch (position) {
                case 0:
                    // 按行程开票
                    InvoiceItineraryActivity.start(InvoiceActivity.this, items.get(position).getTitle());
                    break;
                case 1:
                    // 按金额开票
                    InvoiceAmountActivity.start(InvoiceActivity.this, items.get(position).getTitle());
                    break;
                case 2:
                    // 开具电子发票
                    InvoiceElectronicActivity.start(InvoiceActivity.this, items.get(position).getTitle());
                    break;
                case 3:
                    // 发票记录
                    String title = items.get(position).getTitle();
                    InvoiceRecordActivity.start(InvoiceActivity.this, title);
                    break;
            }
        }
    }
}
