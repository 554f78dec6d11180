/*
 * Shows one invoice, passed in as a serializable extra, as two read-only lists, reusing the issue
 * layout with its type, header and button sections hidden. initData reads the invoice and then
 * fills the detail list and the addressee list; each row's content is chosen by its index in a
 * title array, so array order must match the switch cases. Tapping the last addressee row opens
 * the itinerary list with the invoice's orders. The screen expects to be opened through start so
 * that the "detail" extra is present.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.InvoiceDetailBean;
import com.beldario.passenger.ui.activity.mine.itinerary.MineItineraryListActivity;
import com.beldario.passenger.ui.adapter.InvoiceAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.MapUtils;
import app.constants.AppConstants;

/**
 * 发票详情页面
 */
public class InvoiceDetailActivity extends SimpleActivity {

    @BindView(R.id.invoice_issue_rv_detail)
    public RecyclerView rvDetail;
    @BindView(R.id.invoice_issue_rv_addressee)
    public RecyclerView rvAddressee;
    @BindView(R.id.invoice_issue_tv_addressee)
    public TextView tvAddressee;
    @BindView(R.id.invoice_issue_ll_type)
    public View typeRootView;
    @BindView(R.id.invoice_issue_ll_header)
    public View headerRootView;
    @BindArray(R.array.invoice_detail_titles)
    public String[] detailTitles;
    @BindArray(R.array.invoice_addressee_titles)
    public String[] addresseeTitles;
    @BindView(R.id.invoice_issue_btn)
    public Button button;

    /**
     * Lists backing the two adapters; each is reused and cleared when its setup method runs again.
     */
    private List<AdapterBean> detailItems, addresseeItems;
    private InvoiceAdapter detailAdapter, addresseeAdapter;
    /**
     * Read from the intent in initData; if the extra is missing it is null and setupDetailList
     * throws at getType.
     */
    private InvoiceDetailBean invoiceDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_issue;
    }

    @Override
    public void initData() {
        // The key matches the one written by start.
        invoiceDetail = (InvoiceDetailBean) getIntent().getSerializableExtra("detail");
        setupDetailList();
        setupAddresseeList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_invoice_detail);
        // 隐藏区域
        typeRootView.setVisibility(View.GONE);
        headerRootView.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        // 设置收件人名单标题
        tvAddressee.setText(R.string.invoice_detail_addressee);
    }

    /**
     * 设置发票详情列表
     */
    private void setupDetailList() {
        // Clearing the existing list keeps a repeated call from adding the rows twice.
        if (detailItems == null)
            detailItems = new ArrayList<>();
        else
            detailItems.clear();
        // The invoice type decides whether the tax number row is shown.
        int type = invoiceDetail.getType();
        for (int i = 0; i < detailTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(detailTitles[i]);
            bean.setEdited(false);
            // Titles beyond index 4 still get a row, but with no content set.
            switch (i) {
                case 0:// 发票抬头
                    bean.setContent(invoiceDetail.getTitle());
                    break;
                case 1:// 税号
                    bean.setContent(invoiceDetail.getIdentity_code());
                    break;
                case 2:// 发票内容
                    bean.setContent(invoiceDetail.getContent());
                    break;
                case 3:// 发票金额
                    // The price is passed through MapUtils.centToYuan and given the "元" suffix.
                    bean.setContent(MapUtils.centToYuan(invoiceDetail.getPrice()) + "元");
                    break;
                case 4:// 发票日期
                    bean.setContent(invoiceDetail.getCreated_at());
                    break;
            }
            // The check comes after the switch, so the tax number content is set and then dropped;
            // with five titles and type 0 the list holds four rows: title, content, amount, date.
            if (i == 1 && type == 0) {
                continue;
            }
            detailItems.add(bean);
        }
        // The first call creates the layout manager and adapter; later calls only notify, since
        // the adapter holds this same list instance.
        if (detailAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvDetail.setLayoutManager(layoutManager);
            detailAdapter = new InvoiceAdapter(getContext(), detailItems);
            rvDetail.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置用户发票的收件人名单
     */
    private void setupAddresseeList() {
        if (addresseeItems == null)
            addresseeItems = new ArrayList<>();
        else
            addresseeItems.clear();
        for (int i = 0; i < addresseeTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(addresseeTitles[i]);
            bean.setEdited(false);
            switch (i) {
                case 0:// 手机号码
                    bean.setContent(invoiceDetail.getPhone());
                    break;
                case 1:// 电子邮箱
                    bean.setContent(invoiceDetail.getEmail());
                    break;
                case 2:// 发票状态
                    bean.setContent(AppConstants.getInvoiceStatusText(invoiceDetail.getStatus()));
                    break;
                case 3:// 开票行程
                    // The order count gets the "个" suffix, and only this row has swipe enabled;
                    // getOrderList must not be null here.
                    bean.setContent(invoiceDetail.getOrderList().size() + "个");
                    bean.setSwipeEnable(true);
                    break;
            }
            addresseeItems.add(bean);
        }
        if (addresseeAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvAddressee.setLayoutManager(layoutManager);
            addresseeAdapter = new InvoiceAdapter(getContext(), addresseeItems);
            addresseeAdapter.setOnItemClickListener(new AddresseeClickListener());
            rvAddressee.setAdapter(addresseeAdapter);
        } else {
            addresseeAdapter.notifyDataSetChanged();
        }
    }

    public class AddresseeClickListener implements BaseRecyclerAdapter.OnItemClickListener {// 收件人信息点击事件

        @Override
        public void onItemClick(View v, int position) {
            // The last row is found by list size rather than index 3; with four addressee titles
            // it is the itinerary row, but a longer array would move the trigger to its final
            // entry.
            if (position == addresseeItems.size() - 1) {
                // 开票行程
                MineItineraryListActivity.start(InvoiceDetailActivity.this, invoiceDetail.getOrderList());
            }
        }
    }

    /**
     * The bean is stored under "detail" as a Serializable, matching the getSerializableExtra cast
     * in initData.
     */
    public static void start(Activity activity, InvoiceDetailBean bean) {
        Intent intent = new Intent(activity, InvoiceDetailActivity.class);
        intent.putExtra("detail", bean);
        activity.startActivity(intent);
    }
}
