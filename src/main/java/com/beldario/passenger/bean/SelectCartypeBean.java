/*
 * Carries one priced option for a car type. It holds a price token string, integer car type,
 * original price, price, distance and duration, plus a list of FeeBean fee items. It implements
 * Serializable so the whole option, list included, can be serialized together.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class SelectCartypeBean implements Serializable {

    private String priceToken;
    private int carType;
    /**
     * Both amounts are whole ints, so any fraction has to be folded into the unit before it is
     * stored here.
     */
    private int originPrice;
    private int price;
    private int distance;
    private int duration;
    /**
     * Stays null until setFeeItems is called, and the list is kept as given rather than copied.
     */
    private List<FeeBean> feeItems;

    public int getCarType() {
        return carType;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<FeeBean> getFeeItems() {
        return feeItems;
    }

    public int getOriginPrice() {
        return originPrice;
    }
    public int getPrice() {
        return price;
    }

    public String getPriceToken() {
        return priceToken;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFeeItems(List<FeeBean> feeItems) {
        this.feeItems = feeItems;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceToken(String priceToken) {
        this.priceToken = priceToken;
    }


}
