/*
 * Company account top-up screen. It shows the company name and balance, a three-column grid of six
 * preset amounts, a free-entry amount field and a list of payment types. updatePriceText keeps the
 * price summary current: it runs at setup, on a grid pick and on each text change, and a negative
 * grid selection means the typed amount is used. The button resolves the amount the same way,
 * rejects anything under minPrice, maps the chosen payment title to payFrom and sends the order
 * through the presenter. The presenter answers with showPayStr, which starts either the Alipay or
 * the WeChat payment flow depending on payFrom.
 */
package com.beldario.passenger.ui.activity.enterprise.recharge;

import app.invoice.InvoiceConstants;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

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

import app.contract.RechargeContract;

import app.util.ClickFilter;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.constants.AppConstants;

import com.beldario.passenger.widget.span.LinkClickSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseRechargeActivity extends BasePayActivity<EnterpriseRechargePresenter> implements RechargeContract.View {
    @BindView(R.id.enterprise_recharge_tv_name)
    public TextView tvName;
    @BindView(R.id.enterprise_recharge_tv_balance)
    public TextView tvBalance;
    @BindView(R.id.enterprise_recharge_rv_price)
    public RecyclerView rvRecharge;
    @BindView(R.id.enterprise_recharge_et_hand)
    public EditText etHand;
    @BindView(R.id.enterprise_recharge_tv_price)
    public TextView tvPrice;
    @BindArray(R.array.recharge_type_titles)
    public String[] typeTitles;
    @BindView(R.id.enterprise_recharge_rv_type)
    public RecyclerView rvType;
    @BindView(R.id.enterprise_recharge_tv_tip)
    public TextView tvTip;
    @BindString(R.string.account_recharge_tip)
    public String rechargeTip;

    private List<RechargeBean> rechargeBeans;
    private RechargeAdapter rechargeAdapter;
    /**
     * Set by onClick just before submitRecharge and sent as "money".
     */
    private int amount;
    /**
     * 1 or 2, set by onClick from the chosen payment title. It is sent as "from" and later picks
     * the payment flow in showPayStr.
     */
    @AppConstants.AgreementTypeDef
    private int payFrom;
    @InvoiceConstants.InvoiceStatusDef
    private int payType = 3;
    /**
     * Equal to the smallest preset, so any preset passes the check, while typed amounts below it
     * are refused.
     */
    private final static int minPrice = 1000;

    private List<AdapterBean> typeBeans;
    private RechargeTypeAdapter typeAdapter;

    /**
     * The balance is passed as a float extra and displayed exactly as received.
     */
    public static void launch(Activity activity, String name, float balance) {
        Intent intent = new Intent(activity, EnterpriseRechargeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    class AmountSelectListener implements RechargeAdapter.OnRechargeItemClickListener {
        @Override
        public void onItemClick(int pos) {
            updatePriceText(pos);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        float balance = intent.getFloatExtra("balance", 0);
        tvName.setText(name);
        tvBalance.setText(String.valueOf(balance));
        applyAgreementLink(rechargeTip, tvTip);
        initAmountList();
        initTypeList();
    }

    /**
     * Passing -1 to the adapter clears the grid pick. updatePriceText and onClick treat a negative
     * selection as "use the typed amount".
     */
    @OnFocusChange(R.id.enterprise_recharge_et_hand)
    public void OnFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            rechargeAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_recharge);
    }

    @Override
    public void openWebPage(int agreementType, String url) {
        WebActivity.openWebPage(EnterpriseRechargeActivity.this, AppConstants.getAgreementTitle(agreementType), url);
    }

    @OnTextChanged(value = R.id.enterprise_recharge_et_hand, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Re-renders with the current grid selection, so typing only changes the summary once no
        // preset is selected.
        updatePriceText(rechargeAdapter.getSelectPos());
    }

    /**
     * Makes the part of the tip between the book title marks clickable; a click asks for agreement type 3.
     */
    private void applyAgreementLink(String content, TextView textView) {
        // The text must contain both book-title marks, opening before closing. The +1 makes the
        // span include the closing mark: for "ab《x》", start is 2, end is 5 and the span covers
        // "《x》".
        int start = content.indexOf("\u300a");
        int end = content.indexOf("\u300b") + 1;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().requestAgreement(3);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the press flash, and LinkMovementMethod is what delivers
        // touches to the clickable span.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Takes the typed value with no gift when selectPos is negative, and otherwise the preset's
     * price and gift. Example: typed "1500" shows 1500, 0, 1500; typed "500" or a blank field
     * (read as 0) shows the minimum-amount notice with 1000. The typed text must be a plain
     * integer for parseInt.
     */
    private void updatePriceText(int selectPos) {
        int price;
        int gift;
        if (selectPos < 0) {
            String input = etHand.getText().toString().trim();
            price = Integer.parseInt(StringUtils.isBlank(input) ? "0" : input);
            gift = 0;
        } else {
            RechargeBean rechargeBean = rechargeBeans.get(selectPos);
            price = rechargeBean.getPrice();
            gift = rechargeBean.getPriceGift();
        }

        if (price < minPrice) {
            tvPrice.setText(getResources().getString(R.string.account_recharge_price_custom, minPrice));
        } else {
            tvPrice.setText(String.format(getResources().getString(R.string.account_recharge_price_tip), price, gift, price + gift));
        }
    }

    private void initAmountList() {
        if (rechargeBeans == null) {
            rechargeBeans = new ArrayList<>();
        }
        // Fills six presets, only their prices: 1000, 3000, 5000, 10000, 20000 and 30000.
        for (int i = 0; i < 6; i++) {
            RechargeBean rechargeBean = new RechargeBean();
            switch (i) {
                case 0:
                    rechargeBean.setPrice(1000);
                    break;
                case 1:
                    rechargeBean.setPrice(3000);
                    break;
                case 2:
                    rechargeBean.setPrice(5000);
                    break;
                case 3:
                    rechargeBean.setPrice(10000);
                    break;
                case 4:
                    rechargeBean.setPrice(20000);
                    break;
                case 5:
                    rechargeBean.setPrice(30000);
                    break;
            }
            rechargeBeans.add(rechargeBean);
        }

        // Three columns lay the six presets out as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvRecharge.setLayoutManager(layoutManager);
        rvRecharge.setNestedScrollingEnabled(false);
        rvRecharge.addItemDecoration(new MarginItemDecoration(getContext(), R.dimen.margin_normal, true, true));
        rechargeAdapter = new RechargeAdapter(getContext(), rechargeBeans, false);
        rechargeAdapter.setOnRechargeItemClickListener(new AmountSelectListener());
        rvRecharge.setAdapter(rechargeAdapter);

        // Renders the summary once for the adapter's starting selection.
        updatePriceText(rechargeAdapter.getSelectPos());
    }

    private void initTypeList() {
        if (typeBeans == null) {
            typeBeans = new ArrayList<>();
        }
        // One row per payment title. getTypeIcon covers positions 0 to 4, so any later title gets
        // icon id 0.
        for (int i = 0; i < typeTitles.length; i++) {
            AdapterBean adapterBean = new AdapterBean();
            adapterBean.setImageId(getTypeIcon(i));
            adapterBean.setTitle(typeTitles[i]);
            typeBeans.add(adapterBean);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvType.setLayoutManager(layoutManager);
        rvType.setNestedScrollingEnabled(false);
        typeAdapter = new RechargeTypeAdapter(getContext(), typeBeans);
        typeAdapter.setOnItemClickListener(new TypeSelectListener());
        rvType.setAdapter(typeAdapter);
    }

    class TypeSelectListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View itemView, int pos) {
            // Only records the pick; onClick reads it back when the button is pressed.
            typeAdapter.setSelectPos(pos);
        }
    }

    /**
     * Relies on onClick having set amount and payFrom first.
     */
    private void submitRecharge() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("from", payFrom + "");
        params.put("type", payType + "");
        params.put("money", String.valueOf(amount));
        params.put("corp_id", UserPreferences.getCorpId());
        getPresenter().submitPay(params);
    }

    @OnClick(R.id.enterprise_recharge_btn)
    public void onClick() {
        // Repeated taps inside the filter's window are ignored, so the order is not sent twice.
        if(ClickFilter.isFastClick()){
            return;
        }
        if (rechargeAdapter.getSelectPos() < 0) {
            String price = etHand.getText().toString().trim();
            amount = Integer.parseInt(StringUtils.isBlank(price) ? "0" : price);
        } else {
            amount = rechargeBeans.get(rechargeAdapter.getSelectPos()).getPrice();
        }
        // The payment type is identified by comparing its title with the first two entries of
        // typeTitles, not by its position.
        String rechargeType = typeBeans.get(typeAdapter.getSelectPos()).getTitle();
        LogUtils.error(getTag(), "----price=" + amount + "----rechargeType=" + rechargeType);
        if (amount < minPrice) {
            showToast(getResources().getString(R.string.account_recharge_price_custom, minPrice));
            return;
        }
        // Only the first two titles lead to a request; any other type passes the checks and then
        // does nothing.
        if (rechargeType.equals(typeTitles[0])) {
            payFrom = 1;
            submitRecharge();
        } else if (rechargeType.equals(typeTitles[1])) {
            payFrom = 2;
            submitRecharge();
        }
    }

    @Override
    public void showPayStr(PayStrBean payStrBean) {
        // A null payment string starts no payment.
        if (payStrBean != null) {
            LogUtils.error(getTag(), "----showPayStr----from=" + payFrom + "=type=" + payType);
            // The bill type and payInfo are stored before the payment flow is started.
            UserPreferences.setBillType(payType);
            payInfo = payStrBean;
            // 1: first pay type (WeChat), 2: second pay type (Alipay)
            switch (payFrom) {
                case 2:
                    startAlipayPay();
                    break;
                case 1:
                    sendWeChatPayRequest();
                    break;
            }
        }
    }

    @Override
    public EnterpriseRechargePresenter createPresenter() {
        return new EnterpriseRechargePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_recharge;
    }

    /**
     * Maps positions 0 to 4 to icons; any other position returns 0.
     */
    private int getTypeIcon(int pos) {
        int imageId = 0;
        switch (pos) {
            case 0:
                imageId = R.mipmap.icon_account_type_weixin;
                break;
            case 1:
                imageId = R.mipmap.icon_account_type_alipay;
                break;
            case 2:
                imageId = R.mipmap.icon_account_type3;
                break;
            case 3:
                imageId = R.mipmap.icon_account_type4;
                break;
            case 4:
                imageId = R.mipmap.icon_account_type5;
                break;
        }

        return imageId;
    }
}
