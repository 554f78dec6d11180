/*
 * A Serializable itinerary row with order id, use time, from and to names, order type, prices and
 * status, plus a selection flag for the list.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

public class ItineraryBean implements Serializable{

    private String order_id;
    private String use_at;
    private String from_name;
    private String to_name;
    private int order_type;
    /**
     * origin_price and price are separate ints, so a caller can show both amounts; neither is
     * derived from the other here.
     */
    private int origin_price;
    private int price;
    private int status;
    /**
     * The only camelCase field; it carries list selection state alongside the snake_case order
     * data and is serialized with it.
     */
    private boolean isSelected;

    public String getOrder_id() {
        return order_id;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getUse_at() {
        return use_at;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setUse_at(String use_at) {
        this.use_at = use_at;
    }

}
