/*
 * Lets the passenger choose a payment method for an order and pay the amount given to start().
 * initViews reads the type and price extras and shows the price, and initData fills the method
 * list from the payment_type_titles array. The pay button maps the selected title to a from code
 * and sends a request through OrderPaymentPresenter. WeChat and Alipay (from 1 and 2) answer
 * through onPayStrLoaded, which hands the pay string to the inherited launcher. Wallet and
 * enterprise (from 3 and 4) answer through onPayResult, which notifies listeners and closes the
 * screen on success.
 */
package com.beldario.passenger.ui.activity.order.payment;

import app.invoice.InvoiceConstants;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.base.BasePayActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.PayStrBean;
import com.beldario.passenger.ui.adapter.RechargeTypeAdapter;

import app.util.LogUtils;
import app.util.MapUtils;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.PaymentContract;

public class OrderPaymentActivity extends BasePayActivity<OrderPaymentPresenter> implements PaymentContract.PaymentView {

   /**
    * Rows of the method list, built in typeTitles order except that the second entry is dropped
    * when the user has no corp id.
    */
   private List<AdapterBean> beans;
    private RechargeTypeAdapter adapter;
    /**
     * Value passed to start() as type; it is sent as the type parameter, saved as bill type, and
     * decides in onPayResult whether a broadcast or an RxBus event goes out.
     */
    @InvoiceConstants.InvoiceStatusDef
    private int payType;
    /**
     * Amount from the price extra, formatted through MapUtils.centToYuan both for display and for
     * the money parameter.
     */
    private int price;
    /**
     * Channel code set by onClick before each request: 1 WeChat, 2 Alipay, 3 wallet, 4 enterprise,
     * following the branch comments there.
     */
    @AppConstants.AgreementTypeDef
    private int from;
    @BindView(R.id.order_payment_rv_type)
    public RecyclerView rvType;
    @BindView(R.id.order_payment_tv_price)
    public TextView tvPrice;
    @BindArray(R.array.payment_type_titles)
    public String[] typeTitles;
    /**
     * Request for the WeChat and Alipay channels; uid and order id come from UserPreferences, not
     * from the intent.
     */
    private void submitPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("from", from + "");
        map.put("type", payType + "");
        map.put("money",MapUtils.centToYuan(price));
        map.put("order_id", UserPreferences.getOrderId());
        getPresenter().fetchPayStr(map);
    }

    private void submitCorpPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("from", from + "");
        map.put("type", payType + "");
        map.put("money",MapUtils.centToYuan(price));
        map.put("order_id", UserPreferences.getOrderId());
        // Only the enterprise channel adds the corp id; wallet payments send the same fields
        // without it.
        if (from == 4) {
            map.put("corp_id", UserPreferences.getCorpId());
        }
        getPresenter().fetchCorpPayStr(map);
    }


    @Override
    public void onPayStrLoaded(PayStrBean payStrBean) {
        if (payStrBean != null) {
            LogUtils.error(getTag(), "----showPayStr----from=" + from + "=type=" + payType);
            // The bill type is saved before the payment app is launched.
            UserPreferences.setBillType(payType);
            payInfo = payStrBean;
            // Only codes 1 and 2 launch anything; any other from value stores the response and
            // stops.
            switch (from) {
                case 1:
                    sendWeChatPayRequest();
                    break;
                case 2:
                    startAlipayPay();
                    break;
            }
        }
    }

    private void initTypeList() {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // Icons are chosen by title index before any row is removed, so each row keeps its own
        // title's icon; getTypeIcon returns 0 for indices above 6.
        for (int i = 0; i < typeTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setImageId(getTypeIcon(i));
            bean.setTitle(typeTitles[i]);
            beans.add(bean);
        }
        // no enterprise account: drop the enterprise payment entry
        if (StringUtils.isBlank(UserPreferences.getCorpId())) {
            // Removing index 1 shifts later rows up, e.g. WeChat moves from position 2 to 1, which
            // is why onClick matches by title rather than by position.
            beans.remove(1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvType.setLayoutManager(manager);
        rvType.setNestedScrollingEnabled(false);
        adapter = new RechargeTypeAdapter(getContext(), beans);
        adapter.setOnItemClickListener(new ItemClickListener());
        rvType.setAdapter(adapter);
    }

    private int getTypeIcon(int type) {
        int iconId = 0;
        switch (type) {
            case 0:
                iconId = R.mipmap.icon_account_type_wallet;
                break;
            case 1:
                iconId = R.mipmap.icon_account_type_enterprise;
                break;
            case 2:
                iconId = R.mipmap.icon_account_type_weixin;
                break;
            case 3:
                iconId = R.mipmap.icon_account_type_alipay;
                break;
            case 4:
                iconId = R.mipmap.icon_account_type3;
                break;
            case 5:
                iconId = R.mipmap.icon_account_type4;
                break;
            case 6:
                iconId = R.mipmap.icon_account_type5;
                break;
        }
        return iconId;
    }

    @OnClick({R.id.order_payment_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_payment_btn:
                // Comparing the selected title with typeTitles maps each row to the right channel
                // whether or not the enterprise row was removed.
                String rechargeType = beans.get(adapter.getSelectPos()).getTitle();
                LogUtils.error(getTag(), "----price=" + price + "----rechargeType=" + rechargeType);
                if (rechargeType.equals(typeTitles[0])) {
                    //钱包支付
                    from = 3;
                    submitCorpPayment();
                } else if (rechargeType.equals(typeTitles[1])) {
                    //企业支付
                    from = 4;
                    submitCorpPayment();
                } else if (rechargeType.equals(typeTitles[2])) {
                    //微信支付
                    from = 1;
                    submitPayment();
                } else if (rechargeType.equals(typeTitles[3])) {
                    //alipay
                    from = 2;
                    submitPayment();
                }
                break;
        }
    }

    @Override
    public OrderPaymentPresenter createPresenter() {
        return new OrderPaymentPresenter(this);
    }

    @Override
    public void onPayResult(boolean isSuccess) {
        // On failure nothing happens here, so the screen stays open for another attempt.
        if (isSuccess) {
            showToast(R.string.order_payment_success);
            // Type 2 sends an app-wide broadcast with the OrderBroadcastReceiver action; any other
            // type is posted on RxBus under the billType key.
            if(payType==2){
                Intent intent = new Intent();
                intent.setAction("com.beldario.passenger.action." + "OrderBroadcastReceiver");
                App.getInstance().getApplicationContext().sendBroadcast(intent);
                finish();
            }else{
                RxBus.getInstance().post("billType",payType);
            }
            finish();
        }
    }
    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View itemView, int pos) {
            // The selection lives in the adapter; onClick reads it back through getSelectPos.
            adapter.setSelectPos(pos);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_payment;
    }

    /**
     * Callers open the screen here; type and price travel as intent extras and are read back in
     * initViews.
     */
    public static void start(Activity activity,  @InvoiceConstants.InvoiceStatusDef int type,int price){
        Intent intent = new Intent(activity,OrderPaymentActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("price",price);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        initTypeList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_order_payment);
        Intent intent = getIntent();
        // Missing extras fall back to type 2 and price 1.
        payType = intent.getIntExtra("type",2);
        price = intent.getIntExtra("price",1);
        tvPrice.setText("¥"+MapUtils.centToYuan(price));
    }
}
