/*
 * Lists the user's trips for invoicing, with paging, selection and a running summary. page,
 * loadingMore and firstLoad are shared between the refresh callbacks and the loading hooks. The
 * first load uses the full-screen loading view; later ones only end the pull-to-refresh or
 * load-more animation. Each result either replaces or extends the adapter's rows, and each
 * selection change goes through updateSummary. The next button opens InvoiceIssueActivity, and a
 * successful issue brings back RESULT_OK, which triggers a refresh.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.ui.adapter.SelectItineraryAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.util.LogUtils;
import app.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.constants.AppConstants;

import app.contract.InvoiceItineraryContract;

public class InvoiceItineraryActivity extends BaseActivity<InvoiceItineraryPresenter> implements InvoiceItineraryContract.InvoiceItineraryView, OnRefreshLoadMoreListener {

    @BindView(R.id.invoice_itinerary_refresh_layout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.invoice_itinerary_btn)
    public Button btnNext;
    @BindView(R.id.invoice_itinerary_checkbox_all)
    public CheckBox checkBoxAll;
    @BindView(R.id.invoice_itinerary_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.invoice_itinerary_root_bottom)
    public View bottomView;
    @BindView(R.id.invoice_itinerary_tv_summary)
    public TextView tvSummary;

    /**
     * Passed to the adapter at creation; updateSummary compares the selected count with its size.
     */
    private List<ItineraryBean> itineraries;
    private SelectItineraryAdapter itineraryAdapter;

    /**
     * Set by onLoadMore and cleared by onRefresh. It decides whether a result is appended or
     * replaces the rows, and which refresh animation ends.
     */
    private boolean loadingMore;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Stays true until the first pull-to-refresh or load-more, so only the initial load shows the
     * full-screen loading view.
     */
    private boolean firstLoad = true;

    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, InvoiceItineraryActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_itinerary;
    }

    @Override
    public void initData() {
        getPresenter().loadItineraries(page);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        setRightTextRes(R.string.title_invoice_record);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(), R.color.gray_light, R.dimen.margin_small, true, true));
        itineraries = new ArrayList<>();

        itineraryAdapter = new SelectItineraryAdapter(getContext(), itineraries);
        itineraryAdapter.setListener(new SelectionListener());
        recyclerView.setAdapter(itineraryAdapter);
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing loadingMore makes the result replace the rows instead of being appended.
        firstLoad = false;
        loadingMore = false;
        page = 1;
        getPresenter().loadItineraries(page);
    }

    @Override
    public void dismissLoading(boolean success) {
        if (!firstLoad) {
            if (loadingMore) {
                refreshLayout.finishLoadMore(success);
                // A failed page is asked for again by the next load-more.
                if (!success) {
                    page--;
                }
            } else {
                refreshLayout.finishRefresh(success);
            }
        } else {
            super.dismissLoading(success);
        }
    }

    @Override
    public void showLoading() {
        // Later loads rely on the refresh layout's own indicator.
        if (!firstLoad) {
            return;
        }
        super.showLoading();
    }

    // Load more: request the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        firstLoad = false;
        loadingMore = true;
        // Example: after pages 1 and 2 this asks for page 3; if that fails, dismissLoading sets
        // page back to 2, so the next attempt asks for 3 again.
        page++;
        getPresenter().loadItineraries(page);
    }

    @Override
    public void openWebPage(int type, String url) {
        // The page title is looked up in AppConstants by the given type.
        final String title = AppConstants.getAgreementTitle(type);
        WebActivity.openWebPage(this, title, url);
    }

    @Override
    public void onItinerariesLoaded(List<ItineraryBean> itineraries) {
        // While loadingMore, an empty or null page is still passed to addItems and the empty state
        // is not shown.
        if (loadingMore) {
            itineraryAdapter.addItems(itineraries);
        } else {
            // A first page with rows shows the bottom bar; an empty one hides it and shows the
            // empty state.
            if (itineraries != null && itineraries.size() > 0) {
                bottomView.setVisibility(View.VISIBLE);
                itineraryAdapter.setItems(itineraries);
            } else {
                bottomView.setVisibility(View.GONE);
                // Trips invoiced since the last load leave the list.
                itineraryAdapter.setItems(new ArrayList<>());
                showEmpty();
            }
        }
        // Recounts from the adapter after every load, so the summary follows the rows now in the
        // list.
        updateSummary(itineraryAdapter.selectAndCount(), itineraryAdapter.getTotalPrice());
    }

    @Override
    public InvoiceItineraryPresenter createPresenter() {
        return new InvoiceItineraryPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code used by InvoiceIssueActivity.start, which sets RESULT_OK only
        // after a successful submission. autoRefresh then runs onRefresh and reloads page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.invoice_itinerary_tv_explain, R.id.invoice_itinerary_checkbox_all_root, R.id.invoice_itinerary_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.invoice_itinerary_tv_explain) {
            getPresenter().loadAgreement(4);
        } else if (id == R.id.invoice_itinerary_checkbox_all_root) {
            // The box's current state picks the action, and updateSummary then sets the box from
            // the new count. For example, with 3 rows all selected the box is checked; a tap
            // deselects all, and the count of 0 unchecks it.
            if (checkBoxAll.isChecked()) {
                itineraryAdapter.deselectAll();
            } else {
                itineraryAdapter.selectAll();
            }
            updateSummary(itineraryAdapter.selectAndCount(), itineraryAdapter.getTotalPrice());
        } else if (id == R.id.invoice_itinerary_btn) {
            //选择发票
            InvoiceIssueActivity.start(this, itineraryAdapter.selectAndCount(), itineraryAdapter.getTotalPrice(), itineraryAdapter.getOrderIds());
        }
    }

    @Override
    public void onClickTextRight() {
        InvoiceRecordActivity.start(this, getResources().getString(R.string.title_invoice_record));
    }

    private void updateSummary(int selectCount, int totalPrice) {
        LogUtils.error(getTag(), "----initSelectItineraryData----selectCount=" + selectCount + "=priceSum=" + totalPrice);
        // The next button works only while at least one trip is selected.
        if (selectCount == 0) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
        tvSummary.setText(String.format(getResources().getString(R.string.select_invoice_itinerary_summary), selectCount, MapUtils.centToYuan(totalPrice)));
        // The select-all box shows checked when the selected count equals the size of itineraries.
        checkBoxAll.setChecked(selectCount == itineraries.size());
    }

    /**
     * Receives the adapter's count and price after a selection change and refreshes the summary.
     */
    public class SelectionListener implements SelectItineraryAdapter.OnItinerarySelectListener {

        @Override
        public void onSelectionChanged(int selectCount, int priceSum) {
            updateSummary(selectCount, priceSum);
        }
    }
}
