/*
 * Lists coupons in a vertical RecyclerView. initData builds ten in-memory AdapterBean entries with
 * fixed text, then sets the layout manager, a coloured divider and the nested CouponAdapter. The
 * adapter fills each row from its bean plus a fixed price. Nothing is loaded from outside the
 * activity.
 */
package com.beldario.passenger.ui.activity.mine.account.useless;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MineAccountCouponActivity extends SimpleActivity {
    @BindView(R.id.mine_account_coupon_rv)
    public RecyclerView recyclerView;

    /**
     * Backing list that the adapter shares. It is filled once, in initCoupons, before the adapter
     * is created.
     */
    private List<AdapterBean> coupons;
    private CouponAdapter couponAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account_coupon;
    }

    /**
     * Runs from initData, so recyclerView must already be bound. Calling it again would add a
     * second divider decoration, because addItemDecoration adds to the existing ones rather than
     * replacing them.
     */
    private void initCoupons() {
        coupons = new ArrayList<>();
        // Every pass sets the same three strings, so all ten rows read alike.
        for (int i = 0; i < 10; i++) {
            AdapterBean couponBean = new AdapterBean();
            couponBean.setTitle("城际用车[APP专享优惠卷]");
            couponBean.setSubTitle("有效期至2022-08-01");
            couponBean.setContent("满200可用");
            coupons.add(couponBean);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ColorDividerItemDecoration colorDecoration = new ColorDividerItemDecoration(getContext(),R.color.gray_light,R.dimen.margin_small,true,true);
        recyclerView.addItemDecoration(colorDecoration);
        // The adapter receives the same list object, so rows match the ten beans built above.
        couponAdapter = new CouponAdapter(getContext(),coupons);
        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    public void initData() {
        initCoupons();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_account_coupon);
    }

    /**
     * Declared as an inner, non-static class so that convert can use the enclosing activity's
     * getResources for the price pattern.
     */
    public class CouponAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public CouponAdapter(Context context, List<AdapterBean> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_coupon;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // The price comes from a literal 10.00f for every row, not from the item.
            holder.setText(R.id.item_coupon_tv_price,String.format(getResources().getString(R.string.price_unit),10.00f));
            holder.setText(R.id.item_coupon_tv_name,item.getTitle());
            holder.setText(R.id.item_coupon_tv_time,item.getSubTitle());
            holder.setText(R.id.item_coupon_tv_condition,item.getContent());
        }
    }
}
