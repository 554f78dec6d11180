/*
 * Shows a paged list of itineraries for one order type in a vertical RecyclerView and opens the
 * order screen when a row is tapped. The base state fragment drives loading: loadData and
 * lazyLoadData fetch page 1, and loadMoreData advances the page counter. The presenter then calls
 * showItineraries with each result. The page counter is shared with dismissLoading, which steps it
 * back when a load-more fails.
 */
package com.beldario.passenger.ui.fragment.itinerary;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseStateFragment;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.adapter.ItineraryAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.constants.AppConstants;

import app.contract.ItineraryContract;

import java.util.ArrayList;
import java.util.List;

public class ItineraryListFragment extends BaseStateFragment<ItineraryListPresenter> implements ItineraryContract.ItineraryView {
    @BindView(R.id.base_state_list_rv)
    public RecyclerView recyclerView;

    private ItineraryAdapter adapter;
    /**
     * Pages start at 1; a reload resets to 1 and each load-more adds one.
     */
    private int page = 1;

    private
    @AppConstants.EventTypeDef
    int orderType;
    private List<ItineraryBean> itineraries;

    /**
     * The order type is stored in the arguments bundle under the key "orderType".
     */
    public static ItineraryListFragment newInstance(@AppConstants.EventTypeDef int orderType) {
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);

        ItineraryListFragment fragment = new ItineraryListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        orderType = args.getInt("orderType", 10);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // Draws gray dividers between rows, sized by the small margin dimension.
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(), R.color.gray_light,
                R.dimen.margin_small, true, true));

        itineraries = new ArrayList<>();
        adapter = new ItineraryAdapter(getContext(), itineraries);
        adapter.setOnItemClickListener(new ItemClickListener());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_state_list;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMoreData() {
        // Example: after page 2 has loaded this requests page 3; if that fails, dismissLoading
        // brings the counter back to 2 so the next attempt asks for 3 again.
        page += 1;
        getPresenter().loadItineraries(orderType, page);
    }

    @Override
    public void dismissLoading(boolean isSuccess) {
        // A failed page is asked for again by the next load-more.
        if (isLoadingMore() && !isSuccess) {
            page--;
        }
        // The counter is corrected before the base class finishes its loading state.
        super.dismissLoading(isSuccess);
    }

    @Override
    public void loadData() {
        page = 1;
        getPresenter().loadItineraries(orderType, page);
    }

    @Override
    public ItineraryListPresenter createPresenter() {
        return new ItineraryListPresenter(this);
    }

    @Override
    public void showItineraries(List<ItineraryBean> itineraries) {
        // While loading more, the new page is appended to the rows already shown; otherwise the
        // rows are replaced, and a null or empty first page shows the empty state instead.
        if (isLoadingMore()) {
            adapter.addItems(itineraries);
        } else {

            if (itineraries == null || itineraries.size() <= 0) {
                showEmpty();
            } else {
                adapter.setItems(itineraries);
            }
        }
    }

    @Override
    public void lazyLoadData() {
        loadData();
    }

    @Override
    public void onResume() {
        setLazyLoad(false);
        super.onResume();
    }

    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, int pos) {
            // The tapped position indexes this fragment's own itineraries list, and that item's
            // order id opens the order service screen.
            OrderServeActivity.start(getActivity(), itineraries.get(pos).getOrder_id());
        }
    }

}
