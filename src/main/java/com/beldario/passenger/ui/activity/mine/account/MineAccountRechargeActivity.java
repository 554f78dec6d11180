/*
 * Lets the user pick a recharge amount from a fixed grid and a payment method from a list, then
 * submits a recharge order through the presenter. When the server returns pay data, it starts
 * payment. The balance comes from the start intent, and a link in the tip text asks the presenter
 * for agreement type 3. onClick stores the chosen amount and method in fields before
 * submitRecharge runs, and onPayStrReceived reads fromType again when the response arrives to
 * choose the payment call. Amounts below MIN_PRICE are turned away before any request is made.
 */
package com.beldario.passenger.ui.activity.mine.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BasePayActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.PayStrBean;
import com.beldario.passenger.bean.RechargeBean;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.ui.adapter.RechargeAdapter;
import com.beldario.passenger.ui.adapter.RechargeTypeAdapter;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;
import com.beldario.passenger.widget.span.NoUnderlineSpan;

import app.util.ClickFilter;
import app.util.LogUtils;
import app.util.UserPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.constants.AppConstants;
import app.constants.AppConstants.AgreementTypeDef;
import app.invoice.InvoiceConstants.InvoiceStatusDef;

import app.contract.MineAccountRechargeContract;

import com.beldario.passenger.widget.span.LinkClickSpan;

/**
 * 充值页
 */
public class MineAccountRechargeActivity extends BasePayActivity<MineAccountRechargePresenter> implements MineAccountRechargeContract.RechargeView {
    /**
     * Smallest accepted amount; the zero-priced last grid entry always falls under it.
     */
    private static final int MIN_PRICE = 100;
    @BindView(R.id.mine_account_recharge_tv_balance)
    public TextView tvBalance;
    @BindView(R.id.mine_account_recharge_tv_tip)
    public TextView tvTip;
    @BindView(R.id.mine_account_recharge_tv_price)
    public TextView tvPrice;
    @BindView(R.id.mine_account_recharge_rv_price)
    public RecyclerView rvRecharge;
    @BindView(R.id.mine_account_recharge_rv_type)
    public RecyclerView rvType;
    @BindArray(R.array.recharge_type_titles)
    public String[] typeTitles;
    @BindString(R.string.account_recharge_tip)
    public String rechargeTip;
    private List<RechargeBean> priceList;
    private RechargeAdapter priceAdapter;
    private RechargeTypeAdapter typeAdapter;
    private List<AdapterBean> typeList;
    /**
     * Set to 1 or 2 in onClick from the chosen method title, sent as from, and read back in
     * onPayStrReceived to pick the payment call.
     */
    @AgreementTypeDef
    private int fromType;
    /**
     * Not changed anywhere in this class; it is sent as type and saved with setBillType when pay
     * data arrives.
     */
    @InvoiceStatusDef
    private int payType = 1;
    /**
     * Set from the selected grid entry in onClick and sent as money by submitRecharge.
     */
    private int price;

    @Override
    public String getTag() {
        return MineAccountRechargeActivity.class.getSimpleName();
    }

    public static void start(Activity from, String balance) {
        Intent intent = new Intent(from, MineAccountRechargeActivity.class);
        intent.putExtra("balance", balance);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account_recharge;
    }

    @Override
    public void initData() {
        String balance = getIntent().getStringExtra("balance");
        // The balance string from start goes into the resource format as it is; getStringExtra
        // gives null if the extra is absent.
        tvBalance.setText(getResources().getString(R.string.account_recharge_balance, balance));
        setupTipLink(rechargeTip, tvTip);
        initPriceList();
        initTypeList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_account_recharge);
    }

    @OnClick(R.id.mine_account_recharge_btn)
    public void onClick() {
        // Drops taps that ClickFilter reports as too soon after the last one, on top of the
        // debouncing listener set in the binding.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Both lists are indexed by their adapter's selected position, so each adapter must report
        // a valid index.
        price = priceList.get(priceAdapter.getSelectPos()).getPrice();
        String type = typeList.get(typeAdapter.getSelectPos()).getTitle();
        LogUtils.error(getTag(), "----price=" + price + "----rechargeType=" + type);
        // For example, choosing the last grid entry gives price 0, and 0 < 100, so the minimum
        // prompt is shown and no order is sent.
        if (price < MIN_PRICE) {
            showToast(getResources().getString(R.string.account_recharge_price_custom, MIN_PRICE));
            return;
        }
        // The method is found by comparing its title with the resource array: index 0 gives
        // fromType 1 and index 1 gives 2; any other title matches neither branch, and nothing is
        // submitted.
        if (type.equals(typeTitles[0])) {
            fromType = 1;
            submitRecharge();
        } else if (type.equals(typeTitles[1])) {
            fromType = 2;
            submitRecharge();
        }
    }

    @Override
    public MineAccountRechargePresenter createPresenter() {
        return new MineAccountRechargePresenter(this);
    }

    /**
     * 提交充值订单
     */
    private void submitRecharge() {
        // Every value is sent as a string; for example, fromType 1, payType 1 and price 300 give
        // from=1, type=1 and money=300, plus the stored uid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("from", fromType + "");
        map.put("type", payType + "");
        map.put("money", price + "");
        getPresenter().submitOrder(map);
    }

    /**
     * 设置提示文字中的协议链接
     *
     * @param tip  文字内容
     * @param view 控件
     */
    private void setupTipLink(String tip, TextView view) {
        // The span runs from the opening angle-bracket mark through the closing one; the +1 is
        // needed because setSpan's end is exclusive. The tip must contain both marks for these
        // indices to be valid.
        int startIndex = tip.indexOf("\u300a");
        int endIndex = tip.indexOf("\u300b") + 1;
        SpannableString spannableString = new SpannableString(tip);
        NoUnderlineSpan noUnderLineSpan = new NoUnderlineSpan();
        LinkClickSpan clickSpan = new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement(3);
            }
        };
        int color = getResources().getColor(R.color.orange_middle);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
        spannableString.setSpan(noUnderLineSpan, startIndex, endIndex, flag);
        spannableString.setSpan(clickSpan, startIndex, endIndex, flag);
        spannableString.setSpan(colorSpan, startIndex, endIndex, flag);
        // The transparent highlight hides the press background, and LinkMovementMethod is what
        // lets the click span receive taps.
        view.setHighlightColor(Color.TRANSPARENT);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString);
    }

    /**
     * 初始化价格列表
     */
    private void initPriceList() {
        priceList = new ArrayList<>();
        // Nine fixed entries fill a three-column grid as three rows; index 8 has price 0, so it
        // shows the minimum prompt.
        int count = 9;
        for (int i = 0; i < count; i++) {
            RechargeBean rechargeBean = new RechargeBean();
            switch (i) {
                case 0:
                    rechargeBean.setPrice(100);
                    break;
                case 1:
                    rechargeBean.setPrice(300);
                    break;
                case 2:
                    rechargeBean.setPrice(500);
                    break;
                case 3:
                    rechargeBean.setPrice(1000);
                    break;
                case 4:
                    rechargeBean.setPrice(2000);
                    break;
                case 5:
                    rechargeBean.setPrice(3000);
                    break;
                case 6:
                    rechargeBean.setPrice(5000);
                    break;
                case 7:
                    rechargeBean.setPrice(8000);
                    break;
                case 8:
                    rechargeBean.setPrice(0);
                    break;
                default:
                    break;
            }
            priceList.add(rechargeBean);
        }
        GridLayoutManager mgr = new GridLayoutManager(getContext(), 3);
        rvRecharge.setLayoutManager(mgr);
        rvRecharge.setNestedScrollingEnabled(false);
        rvRecharge.addItemDecoration(new MarginItemDecoration(getContext(), R.dimen.margin_normal, true, true));
        priceAdapter = new RechargeAdapter(getContext(), priceList, true);
        priceAdapter.setOnRechargeItemClickListener(new PriceSelectListener());
        rvRecharge.setAdapter(priceAdapter);
        // Shows the text for whichever position the adapter starts out selecting.
        updatePriceText(priceAdapter.getSelectPos());
    }

    private void initTypeList() {
        typeList = new ArrayList<>();
        // One entry per title, each with the icon at the same index; getTypeIcon covers positions
        // 0 to 4 and returns 0 for any other.
        for (int i = 0; i < typeTitles.length; i++) {
            AdapterBean adapterBean = new AdapterBean();
            adapterBean.setImageId(getTypeIcon(i));
            adapterBean.setTitle(typeTitles[i]);
            typeList.add(adapterBean);
        }
        LinearLayoutManager mgr = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvType.setLayoutManager(mgr);
        rvType.setNestedScrollingEnabled(false);
        typeAdapter = new RechargeTypeAdapter(getContext(), typeList);
        typeAdapter.setOnItemClickListener(new TypeItemClickListener());
        rvType.setAdapter(typeAdapter);
    }

    private int getTypeIcon(int pos) {
        switch (pos) {
            case 0:
                return R.mipmap.icon_account_type_weixin;
            case 1:
                return R.mipmap.icon_account_type_alipay;
            case 2:
                return R.mipmap.icon_account_type3;
            case 3:
                return R.mipmap.icon_account_type4;
            case 4:
                return R.mipmap.icon_account_type5;
            default:
                return 0;
        }
    }

    /**
     * Uses a local price and leaves the field alone, which is set only on submit. For example,
     * price 300 with gift g puts 300, g and 300 + g into the tip.
     */
    private void updatePriceText(int pos) {
        RechargeBean rechargeBean = priceList.get(pos);
        int price = rechargeBean.getPrice();
        if (price < MIN_PRICE) {
            tvPrice.setText(getResources().getString(R.string.account_recharge_price_custom, MIN_PRICE));
        } else {
            String priceTip = getResources().getString(R.string.account_recharge_price_tip);
            tvPrice.setText(String.format(priceTip, price, rechargeBean.getPriceGift(), price + rechargeBean.getPriceGift()));
        }
    }

    /**
     * 选择充值金额
     */
    public class PriceSelectListener implements RechargeAdapter.OnRechargeItemClickListener {
        @Override
        public void onItemClick(int pos) {
            updatePriceText(pos);
        }
    }

    /**
     * 选择充值方式
     */
    public class TypeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int pos) {
            // Stores the selection in the adapter, where onClick reads it back with getSelectPos.
            typeAdapter.setSelectPos(pos);
        }
    }

    @Override
    public void openWeb(int type, String url) {
        // Called by the presenter once an agreement URL is known; the page title is taken from the
        // agreement type.
        WebActivity.openWebPage(this, AppConstants.getAgreementTitle(type), url);
    }

    @Override
    public void onPayStrReceived(PayStrBean bean) {
        // A null response is ignored; payInfo is stored before either payment call runs, and a
        // fromType other than 1 or 2 starts neither call.
        if (bean != null) {
            LogUtils.error(getTag(), "----showPayStr----from=" + fromType + "=type=" + payType);
            UserPreferences.setBillType(payType);
            payInfo = bean;
            switch (fromType) {
                case 1:
                    sendWeChatPayRequest();
                    break;
                case 2:
                    startAlipayPay();
                    break;
                default:
                    break;
            }
        }
    }
}
