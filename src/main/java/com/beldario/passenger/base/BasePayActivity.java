/*
 * Adds two payment paths to a presenter-backed activity. For Alipay, startAlipayPay runs payV2 on
 * a new thread and posts the result map to PayHandler. PayHandler parses it and either shows the
 * pay dialog or toasts the result and finishes. For WeChat, sendWeChatPayRequest sends a PayReq
 * built from payInfo, and the outcome arrives later as a "payWX" event on RxBus, subscribed to in
 * onCreate and disposed in onDestroy. Both paths read payInfo, which must be set first, and both
 * can end in the same dialog, whose buttons return to MainActivity or pass on the bill type and
 * finish.
 */
package com.beldario.passenger.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import com.alipay.sdk.app.PayTask;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.bean.PayStrBean;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.widget.dialog.CommonDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network.RxTransformers;

import app.util.LogUtils;
import app.util.RxBus;
import app.util.UserPreferences;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.pay.PayResult;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;


public abstract class BasePayActivity<P extends BaseRxPresenter> extends BaseActivity<P> {
    /**
     * Created in onCreate on the main thread, so with the no-argument Handler constructor its
     * messages are handled there; the Alipay thread only posts to it.
     */
    private PayHandler payHandler;
    private Disposable payDisposable;
    private IWXAPI wxApi;
    /**
     * Must be filled before startAlipayPay or sendWeChatPayRequest; both read it without a null
     * check.
     */
    public PayStrBean payInfo;

    public Runnable aliPayRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the thread started by startAlipayPay; payV2 returns its result map directly,
            // so this call waits for the payment to end away from the main thread.
            PayTask alipay = new PayTask(BasePayActivity.this);
            Map<String, String> result = alipay.payV2(payInfo.getOrderInfo(), true);
            LogUtils.error(getTag(), "----支付宝payV2----result=" + result.toString());

            // what = 1 is the only case PayHandler handles; the map travels in obj and is cast
            // back there.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        }
    };

    private void registerWeChat() {
        LogUtils.error(getTag(), "----注册到微信----");
        // Sets wxApi, which sendWeChatPayRequest uses, so a WeChat request can only follow
        // onCreate.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    //订阅支付结果
    @SuppressLint("AutoDispose")
    private void subscribePayResult() {
        payDisposable = RxBus.getInstance().observe("payWX", Boolean.class)
                .compose(RxTransformers.getIoToMainTransformer()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        // Only true is acted on; a false event is ignored, so an unsuccessful
                        // WeChat result shows nothing here.
                        if (aBoolean) {
                            showPayDialog(getResources().getString(R.string.pay_success));
                        }
                    }
                });
    }

    private void showPayDialog(String msg) {
        CommonDialog payDialog = new CommonDialog(getContext());
        // The message becomes the dialog title; confirm leaves for MainActivity, cancel stays in
        // the order flow.
        payDialog.setTitle(msg);
        payDialog.setCancelText(getResources().getString(R.string.pay_dialog_cancel));
        payDialog.setConfirmText(getResources().getString(R.string.pay_dialog_confirm));
        payDialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                App.getInstance().backToActivity(getContext(), MainActivity.class);
            }

            @Override
            public void onCancel() {
                // Bill type 2 is announced by a broadcast of the order action through the
                // application context. Any other type is posted on RxBus under "billType". Either
                // way the activity finishes afterwards.
                int type = UserPreferences.getBillType();
                if (type == 2) {
                    Intent intentMsg = new Intent();
                    intentMsg.setAction("com.beldario.passenger.action.OrderBroadcastReceiver");
                    App.getInstance().getApplicationContext().sendBroadcast(intentMsg);
                } else {
                    RxBus.getInstance().post("billType", type);
                }
                finish();
            }
        });
        showDialog(payDialog);
    }

    private void unsubscribePayResult() {
        // Does nothing when no subscription exists or it is already disposed.
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.error(getTag(), "----支付宝接入沙箱----");
        // Subscription, registration and payHandler all come after super.onCreate; a payment
        // started before this returns would find wxApi or payHandler null.
        super.onCreate(savedInstanceState);
        subscribePayResult();
        registerWeChat();
        payHandler = new PayHandler(this);
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so a late payWX event cannot open a dialog on a
        // destroyed activity.
        unsubscribePayResult();
        super.onDestroy();
    }

    public void sendWeChatPayRequest() {
        LogUtils.error(getTag(), "----发送请求到微信----");
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        wxApi.sendReq(req);
    }

    public void startAlipayPay() {
        // Each call starts a new thread running aliPayRunnable and returns at once; the result
        // comes back through payHandler.
        Thread payThread = new Thread(aliPayRunnable);
        payThread.start();
    }

    public static class PayHandler extends Handler {
        /**
         * Weak so a pending message does not hold a finished activity in memory; handleMessage
         * returns early once it has been collected.
         */
        private WeakReference<BasePayActivity> activityRef;

        private PayHandler(BasePayActivity payActivity) {
            activityRef = new WeakReference<>(payActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            BasePayActivity payActivity = activityRef.get();

            if (payActivity == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only status "9000" takes the success path, which shows a toast plus the pay
                    // dialog. Any other status, null included, toasts the parsed result and
                    // finishes the activity.
                    payResult.parse();

                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.error(payActivity.getTag(), "----支付成功----" + payResult);
                        payActivity.showToast(R.string.pay_success);
                        payActivity.showPayDialog(payActivity.getResources().getString(R.string.pay_success));
                    } else {
                        LogUtils.error(payActivity.getTag(), "----支付失败----" + payResult);
                        payActivity.showToast(payResult.toString());
                        payActivity.finish();
                    }
                    break;
                }
            }
        }
    }
}
