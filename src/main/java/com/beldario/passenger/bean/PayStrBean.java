/*
 * Read-only holder for a payment answer: orderInfo serves one payment path, and the other seven
 * fields together make up the other path's request. Every field is a String and only getters
 * exist.
 */
package com.beldario.passenger.bean;

/**
 * What a payment SDK needs: the Alipay order string, or the WeChat request fields.
 */
public class PayStrBean {
    private String orderInfo;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a Java keyword and can't be a field name.
     */
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a String, not a number, like every other field here.
     */
    private String timestamp;
    private String sign;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
