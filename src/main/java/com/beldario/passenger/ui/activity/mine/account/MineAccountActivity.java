/*
 * Shows the wallet screen: the current balance, a three-column grid of wallet action tiles and a
 * list of statements that is hidden when empty. initData builds both lists and then asks the
 * presenter for the balance, which comes back through showWalletBalance to fill the balance text
 * and the statement list; loadData repeats the request. Tiles are built by position from
 * walletTitles, and the same position picks each tile's icon and the screen its click opens, so
 * the three must stay in the same order. The recharge button hands the shown balance text to the
 * recharge screen.
 */
package com.beldario.passenger.ui.activity.mine.account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.BaseStateActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.WalletBalanceBean;
import com.beldario.passenger.bean.WalletBean;
import com.beldario.passenger.bean.WalletStatementBean;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountCardActivity;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountCouponActivity;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountTaxiActivity;
import com.beldario.passenger.ui.adapter.AccountBillAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

import app.contract.MineAccountContract;

public class MineAccountActivity
        extends BaseStateActivity<MineAccountPresenter>
        implements MineAccountContract.View {

    @BindView(R.id.mine_account_tv_balance)
    public TextView tvBalance;
    @BindView(R.id.mine_account_rv_handle)
    public RecyclerView rvHandle;
    @BindView(R.id.mine_account_ll_bill)
    public LinearLayout llBill;
    @BindView(R.id.mine_account_rv_bill)
    public RecyclerView rvBill;

    /**
     * Filled from a string array resource by the binding; its length sets how many tiles the grid
     * shows.
     */
    @BindArray(R.array.mine_wallet_titles)
    public  String[] walletTitles;

    /**
     * Starts as the empty list given to billAdapter; later data reaches the adapter through
     * setItems instead.
     */
    private List<WalletStatementBean> statements;
    private AccountBillAdapter billAdapter;

    private void initHandleRecycler() {
        List<AdapterBean> items = new ArrayList<>();
        // Tile i takes title i and icon i, so a fourth title would get icon id 0 from
        // getWalletIconRes.
        for (int i = 0; i < walletTitles.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setImageId(getWalletIconRes(i));
            item.setTitle(walletTitles[i]);
            items.add(item);
        }
        // Three columns, matching the three icons and click targets handled below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvHandle.setLayoutManager(manager);
        BaseRecyclerAdapter adapter = new HandleAdapter(getContext(), items);
        adapter.setOnItemClickListener(new HandleItemClickListener());
        rvHandle.setAdapter(adapter);
    }

    private void initBillRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvBill.setLayoutManager(manager);
        // Lets the statement list scroll along with its parent instead of as a nested scroller.
        rvBill.setNestedScrollingEnabled(false);
        rvBill.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        statements = new ArrayList<>();
        billAdapter = new AccountBillAdapter(getContext(), statements);
        rvBill.setAdapter(billAdapter);
    }

    @Override
    public void loadData() {
        getPresenter().loadBalance();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_wallet);
    }

    @Override
    public void initData() {
        // Both recyclers are built before the balance request, so the grid and billAdapter exist
        // when showWalletBalance runs; walletTitles must already be bound.
        initHandleRecycler();
        initBillRecycler();
        // Called before the first loadBalance.
        getPresenter().observeBillType();
        getPresenter().loadBalance();
    }

    @Override
    public void showWalletBalance(WalletBalanceBean walletBalanceBean) {
        // A null result leaves the screen as it was.
        if (walletBalanceBean == null) {
            return;
        }
        WalletBean wallet = walletBalanceBean.getWallet();
        // Without a wallet the balance text keeps its previous value, while the statements are
        // still updated.
        if (wallet != null) {
            // The amount is formatted by MapUtils.formatMoney, and that text is later passed on
            // unchanged by the recharge button.
            tvBalance.setText(MapUtils.formatMoney(wallet.getMoney()));
        }
        List<WalletStatementBean> walletStatementBeans = walletBalanceBean.getStatement();
        // A null or empty list hides the bill section and leaves the adapter's earlier items in
        // place.
        if (walletStatementBeans != null && walletStatementBeans.size() > 0) {
            llBill.setVisibility(View.VISIBLE);
            billAdapter.setItems(walletStatementBeans);
        } else {
            llBill.setVisibility(View.GONE);
        }
    }

    private int getWalletIconRes(int position) {
        // Positions outside 0 to 2 fall through the switch and return 0, meaning no icon resource.
        int rawResId = 0;
        switch (position) {
            case 0:
                rawResId = R.mipmap.icon_mine_wallet1;
                break;
            case 1:
                rawResId = R.mipmap.icon_mine_wallet2;
                break;
            case 2:
                rawResId = R.mipmap.icon_mine_wallet3;
                break;
        }
        return rawResId;
    }

    @OnClick({R.id.mine_account_btn_recharge, R.id.mine_account_tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_account_tv_more:
                MineAccountBillActivity.start(this, false);
                break;
            case R.id.mine_account_btn_recharge:
                // Passes the displayed, already formatted balance text, so before the first load
                // it is whatever text the layout started with.
                MineAccountRechargeActivity.start(this, tvBalance.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account;
    }

    @Override
    public MineAccountPresenter createPresenter() {
        return new MineAccountPresenter(this);
    }

    /**
     * Binds one tile per AdapterBean; as an inner class it reads colors through the activity's
     * resources.
     */
    public class HandleAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public HandleAdapter(Context context, List<AdapterBean> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_normal_member_content;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            holder.setImageRes(R.id.item_member_content_iv, item.getImageId());
            TextView tv = holder.getTextView(R.id.item_member_content_tv_title);
            // Set on every bind, so recycled tiles always get the same gray text color.
            tv.setTextColor(getResources().getColor(R.color.gray_dark));
            tv.setText(item.getTitle());
        }
    }

    public class HandleItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        /**
         * Private, so only the activity creates it.
         */
        private HandleItemClickListener() {
        }

        @Override
        public void onItemClick(View itemView, int pos) {
            // Same positions as the icons: 0, 1 and 2 each open their own screen, and any other
            // position does nothing.
            switch (pos) {
                case 0:
                    navigateTo(MineAccountCouponActivity.class);
                    break;
                case 1:
                    navigateTo(MineAccountCardActivity.class);
                    break;
                case 2:
                    navigateTo(MineAccountTaxiActivity.class);
                    break;
            }
        }
    }

}
