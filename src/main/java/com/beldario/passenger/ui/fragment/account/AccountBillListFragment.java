/*
 * Shows a paged vertical list of wallet statements for one source, type and month, read from the
 * fragment arguments. The first page is requested through the presenter on lazy load or refresh,
 * and later pages on load-more. The presenter answers through showStatements, which replaces the
 * list or appends to it depending on whether a load-more is running. The page counter is shared
 * state between these paths: it goes up before each load-more request and back down when that
 * request fails.
 */
package com.beldario.passenger.ui.fragment.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateFragment;
import com.beldario.passenger.bean.WalletStatementBean;
import com.beldario.passenger.ui.adapter.AccountBillAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.contract.AccountBillContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细 - 记录
 */
public class AccountBillListFragment extends BaseStateFragment<AccountBillListPresenter> implements AccountBillContract.AccountBillView {

    private String from;
    private String type;
    private String month;
    /**
     * One-based page index sent with every request; loadData resets it to 1.
     */
    private int page = 1;

    private List<WalletStatementBean> statements;
    private AccountBillAdapter adapter;
    @BindView(R.id.base_state_list_rv)
    public RecyclerView recyclerView;

    /**
     * The three keys stored here are the same ones initViews reads back, so a renamed key must
     * change in both places.
     */
    public static AccountBillListFragment newInstance(String from, String selectType, String month) {
        AccountBillListFragment fragment = new AccountBillListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("type", selectType);
        bundle.putString("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // Any key missing from the bundle leaves its field null, and that null is passed on to the
        // presenter's request.
        from = bundle.getString("from");
        type = bundle.getString("type");
        month = bundle.getString("month");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        // The adapter starts from an empty list, and showStatements fills it.
        statements = new ArrayList<>();
        adapter = new AccountBillAdapter(getContext(), statements);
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
        // The page is raised before the request, so a load-more from page 2 asks for page 3; if
        // that fails, dismissLoading lowers it back to 2, and the next load-more asks for 3 again.
        page++;
        getPresenter().loadStatements(from, type, month, page);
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
        page = 1;
        getPresenter().loadStatements(from, type, month, page);
    }

    @Override
    public AccountBillListPresenter createPresenter() {
        return new AccountBillListPresenter(this);
    }

    /**
     * Only stores the month; nothing is reloaded until loadData or loadMoreData runs next.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public void showStatements(List<WalletStatementBean> statements) {
        // While a load-more is running, the rows are appended even when there are none, so an
        // empty last page never switches the screen to the empty state.
        if (isLoadingMore()) {
            adapter.addItems(statements);
        } else {
            // On a first page, a null or empty reply shows the empty state instead of replacing
            // the adapter's items.
            if (statements == null || statements.size() <= 0) {
                showEmpty();
            } else {
                adapter.setItems(statements);
            }
        }
    }

    @Override
    public void lazyLoadData() {
        loadData();
    }

}
