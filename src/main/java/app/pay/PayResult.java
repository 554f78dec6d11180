/*
 * Wraps the result map of an Alipay payment. parse copies its resultStatus, result and memo
 * entries into fields, which stay null until parse runs, and also when the map is null or lacks a
 * key.
 */
package app.pay;

import java.util.Map;

/**
 * 支付宝支付结果: resultStatus "9000" is a payment made, "6001" one the user cancelled.
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
