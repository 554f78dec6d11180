/*
 * Holds two integer amounts, price and priceGift, through plain getters and setters; both read 0
 * until set.
 */
package com.beldario.passenger.bean;

/**
 * 充值金额
 */
public class RechargeBean {
    private int price;
    private int priceGift;

    public int getPrice() {
        return price;
    }

    public int getPriceGift() {
        return priceGift;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceGift(int priceGift) {
        this.priceGift = priceGift;
    }
}
