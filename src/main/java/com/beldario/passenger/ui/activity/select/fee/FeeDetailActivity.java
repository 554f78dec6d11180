/*
 * Shows the fee breakdown for one chosen car type and opens the fee rule page on request. start()
 * puts an order type and a serialized SelectCartypeBean into the intent. initData reads them back,
 * fills in the car icon, name, estimated price and a vertical list of fee items, and keeps
 * orderType and carType in fields. Those fields are sent when the rule text is tapped;
 * FeeDetailPresenter fetches a URL and calls back showFeeRule, which opens it in WebActivity.
 */
package com.beldario.passenger.ui.activity.select.fee;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.FeeDetailContract;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.FeeBean;
import com.beldario.passenger.bean.SelectCartypeBean;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.ui.adapter.FeeDetailAdapter;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;

import app.util.ImageLoader;
import app.util.MapUtils;
import app.util.UserPreferences;

import app.constants.AppConstants;

import java.util.HashMap;
import java.util.List;

/**
 * 选择乘车信息页面 费用明细页
 */
public class FeeDetailActivity extends BaseActivity<FeeDetailPresenter>
        implements FeeDetailContract.View {

    @BindView(R.id.fee_detail_iv_cartype)
    public ImageView ivCarType;
    @BindView(R.id.fee_detail_tv_cartype)
    public TextView tvCarType;
    @BindView(R.id.fee_detail_tv_estimate)
    public TextView tvEstimate;
    @BindView(R.id.fee_detail_rv_fee)
    public RecyclerView rvFee;

    /**
     * Both are filled in initData and read again in OnClick, so a rule query sends the same order
     * and car type this screen shows.
     */
    private int orderType;
    private int carType;

    public static void start(Activity activity, int orderType, SelectCartypeBean selectCartypeBean) {
        Intent intent = new Intent(activity, FeeDetailActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("selectCartypeBean", selectCartypeBean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_fee_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Falls back to 10 when the launcher put no "orderType" extra.
        orderType = intent.getIntExtra("orderType", 10);
        // There is no null check, so starting this screen without a "selectCartypeBean" extra
        // throws on the next line.
        SelectCartypeBean cartypeBean = (SelectCartypeBean) intent.getSerializableExtra("selectCartypeBean");
        carType = cartypeBean.getCarType();
        ImageLoader.loadResource(getContext(), AppConstants.getCarTypeIcon(carType), ivCarType);
        tvCarType.setText(AppConstants.getCarTypeName(carType));
        // The price from the bean goes through MapUtils.centToYuan before it is placed into the
        // price_estimate format string.
        tvEstimate.setText(getResources().getString(R.string.price_estimate, MapUtils.centToYuan(cartypeBean.getPrice())));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvFee.setLayoutManager(manager);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scroll container.
        rvFee.setNestedScrollingEnabled(false);
        rvFee.addItemDecoration(new MarginItemDecoration(getContext()));
        List<FeeBean> feeBeans = cartypeBean.getFeeItems();
        FeeDetailAdapter adapter = new FeeDetailAdapter(getContext(), feeBeans);
        rvFee.setAdapter(adapter);
    }

    @OnClick(R.id.fee_detail_tv_rule)
    public void OnClick() {
        // Every value is sent as a string: the ints are turned into text by concatenation, so
        // carType 2 becomes "2", and price_mode is always "0".
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("uid", UserPreferences.getUid());
        parameters.put("city", UserPreferences.getCity());
        parameters.put("order_type", orderType + "");
        parameters.put("car_type", carType + "");
        parameters.put("price_mode", "0");
        getPresenter().queryFee(parameters);
    }

    @Override
    public void showFeeRule(String url) {
        // Reached only through the presenter, and only when the server gave a non-blank URL.
        WebActivity.openWebPage(this, getResources().getString(R.string.title_fee_rule), url);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_fee_detail);
    }

    @Override
    public FeeDetailPresenter createPresenter() {
        return new FeeDetailPresenter(this);
    }

}
