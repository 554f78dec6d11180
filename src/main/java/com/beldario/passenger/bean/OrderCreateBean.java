/*
 * Read-only holder of the new order's id; it is null until the field is filled.
 */
package com.beldario.passenger.bean;

/**
 * The id of a created order.
 */
public class OrderCreateBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
