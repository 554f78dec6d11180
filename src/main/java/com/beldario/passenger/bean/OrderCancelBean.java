/*
 * Read-only holder of one int; with no setter or constructor, fee stays 0 unless it is filled
 * reflectively.
 */
package com.beldario.passenger.bean;

/**
 * The fee for cancelling an order, in cents.
 */
public class OrderCancelBean {
    private int fee;

    public int getFee() {
        return fee;
    }
}
