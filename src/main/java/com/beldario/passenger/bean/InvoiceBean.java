/*
 * Holds an invoice's id, creation-time text, price and status. created_at stays a String and is
 * parsed nowhere here.
 */
package com.beldario.passenger.bean;

/**
 * One issued invoice: price in cents.
 */
public class InvoiceBean {
    private String id;
    private String created_at;
    private int price;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }
}
