/*
 * onCreate and onNewIntent hand the incoming intent to the WeChat API, which calls back onReq or
 * onResp. A pay response becomes a boolean posted on RxBus, with a toast when it did not succeed,
 * and the screen closes after any response.
 */
package com.beldario.passenger.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.RxBus;

/**
 * 微信支付结果: WeChat opens this screen with the payment's result, which is passed on as the
 * "payWX" event that the paying screen waits for.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance; the new intent is then handled
        // like the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid; a cancel and every other error post false.
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            RxBus.getInstance().post("payWX", paid);
            if (!paid) {
                // The toast reads 'payment cancelled' for a user cancel and 'payment failed' for
                // any other error.
                ToastUtils.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
            }
        }
        // Finishes after every response type, so a response that is not a payment closes the
        // screen without posting anything.
        finish();
    }
}
