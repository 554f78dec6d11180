/*
 * Holds an invoice's type, title, identity_code, content, price, contact phone and email, and
 * status, together with the trips it covers.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An invoice with the trips on it.
 */
public class InvoiceDetailBean implements Serializable {
    private int type;
    private String title;
    private String identity_code;
    private String content;
    private int price;
    private String created_at;
    private String phone;
    private String email;
    private int status;
    /**
     * Because the bean is Serializable, writing it succeeds only if ItineraryBean and the list
     * implementation are serializable too; otherwise it throws NotSerializableException.
     */
    private List<ItineraryBean> orderList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public List<ItineraryBean> getOrderList() {
        // Returns the stored list itself, not a copy, and null when no list was set.
        return orderList;
    }
}
