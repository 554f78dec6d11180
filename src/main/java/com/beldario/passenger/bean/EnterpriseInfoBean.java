/*
 * A Serializable holder for an enterprise account's id, name, balances, order and user counts,
 * service phone and vehicle rule.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so the whole object can be serialized, for example to
 * pass in an Intent extra.
 */
public class EnterpriseInfoBean implements Serializable{

    private String id;
    private String name;
    /**
     * The amounts are kept as float and returned exactly as they were set, with no rounding or
     * formatting applied here.
     */
    private float balance;
    private String customer_service_tel;
    private String vehicle_rule;
    /**
     * Counts default to 0 when never set, so an unset value cannot be told apart from a real zero.
     */
    private int order_count;
    private int user_count;
    private float used_money;
    private float invoice_balance;//可开发票余额

    public String getId() {
        return id;
    }

    public float getBalance() {
        return balance;
    }

    public float getInvoice_balance() {
        return invoice_balance;
    }

    public float getUsed_money() {
        return used_money;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getUser_count() {
        return user_count;
    }

    public String getCustomer_service_tel() {
        return customer_service_tel;
    }

    public String getName() {
        return name;
    }

    public String getVehicle_rule() {
        return vehicle_rule;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCustomer_service_tel(String customer_service_tel) {
        this.customer_service_tel = customer_service_tel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_balance(float invoice_balance) {
        this.invoice_balance = invoice_balance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setUsed_money(float used_money) {
        this.used_money = used_money;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public void setVehicle_rule(String vehicle_rule) {
        this.vehicle_rule = vehicle_rule;
    }
}
