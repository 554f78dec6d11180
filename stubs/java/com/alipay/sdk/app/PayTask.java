/*
 * Unlike the SDK, which asks the Alipay app, this stub lets a static flag, cleared on each payV2
 * call, decide success.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK: the Alipay app and its payment service can't be had here. Every
 * payment answers cancelled ("6001"), unless a test has called payNextOrder() for the next one.
 */
public class PayTask {

    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the next payment succeeds.
     */
    public static synchronized void payNextOrder() {
        payNext = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = payNext && orderInfo != null && !orderInfo.isEmpty();
            payNext = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        return result;
    }
}
