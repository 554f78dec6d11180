/*
 * Shows the signed-in user's enterprise itineraries as a paged, vertical list, and tapping a row
 * opens the order-serve screen for that row's order id. initViews builds the RecyclerView around
 * an adapter created over the `itineraries` list and reads the isPersonal flag from the intent.
 * loadData sends the request with whatever isPersonal holds at that moment, so that flag must
 * already have been read. Each request goes through the presenter, which answers through
 * showItineraries. The `page` field is shared by the refresh, load-more and loading-finished
 * callbacks, which together keep it equal to the last page that actually loaded.
 */
package com.beldario.passenger.ui.activity.enterprise.itinerary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseStateActivity;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.adapter.ItineraryAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.contract.EnterpriseItineraryContract;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseItineraryListActivity extends BaseStateActivity<EnterpriseItineraryListPresenter> implements EnterpriseItineraryContract.View {
    @BindView(R.id.base_state_list_rv)
    public RecyclerView recyclerView;

    /**
     * Handed to the adapter when it is created; the click listener looks rows up in this list by
     * adapter position.
     */
    private List<ItineraryBean> itineraries;
    private ItineraryAdapter itineraryAdapter;
    /**
     * When true, the presenter narrows the query to the current user; otherwise the query covers
     * the whole company.
     */
    private boolean isPersonal;
    /**
     * 1-based number of the last requested page. Example: pages 1 and 2 are shown, load-more asks
     * for 3, the request fails, dismissLoading steps back to 2, and the next load-more asks for 3
     * again.
     */
    private int page = 1;

    /**
     * The flag travels as the "isPersonal" extra, and initViews reads it back with false as the
     * default.
     */
    public static void launch(Activity activity, boolean isPersonal) {
        Intent intent = new Intent(activity, EnterpriseItineraryListActivity.class);
        intent.putExtra("isPersonal", isPersonal);
        activity.startActivity(intent);
    }

    class ItineraryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View itemView, int pos) {
            // pos is the adapter position, so it must stay inside the list the adapter was given.
            ItineraryBean itineraryBean = itineraries.get(pos);
            OrderServeActivity.start(EnterpriseItineraryListActivity.this, itineraryBean.getOrder_id());
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initViews() {
        setTitle(R.string.order);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(), R.color.gray_light, R.dimen.margin_small, true, true));
        itineraries = new ArrayList<>();
        itineraryAdapter = new ItineraryAdapter(getContext(), itineraries);
        itineraryAdapter.setOnItemClickListener(new ItineraryItemClickListener());
        recyclerView.setAdapter(itineraryAdapter);

        // A missing extra falls back to the company-wide list.
        isPersonal = getIntent().getBooleanExtra("isPersonal", false);
    }

    @Override
    public void showItineraries(List<ItineraryBean> itineraries) {
        // A load-more reply is appended even when it is null or empty. Only an empty first page
        // switches the screen to the empty state, so a short last page never blanks rows that are
        // already shown.
        if (isLoadingMore()) {
            itineraryAdapter.addItems(itineraries);
        } else {
            if (itineraries != null && itineraries.size() > 0) {
                itineraryAdapter.setItems(itineraries);
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onLoadMoreData() {
        // Advanced before the request is sent; dismissLoading undoes this if the request fails.
        page++;
        getPresenter().loadItineraries(isPersonal, page);
    }

    @Override
    public void dismissLoading(boolean isSuccess) {
        // A failed page is asked for again by the next load-more.
        if (isLoadingMore() && !isSuccess) {
            page--;
        }
        super.dismissLoading(isSuccess);
    }

    @Override
    public void loadData() {
        // A refresh always restarts at page 1, so the next load-more asks for page 2.
        page = 1;
        getPresenter().loadItineraries(isPersonal, page);
    }

    @Override
    public EnterpriseItineraryListPresenter createPresenter() {
        return new EnterpriseItineraryListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_state_list;
    }

}
