/*
 * A Serializable holder for a user's own view of the enterprise they belong to: company name,
 * identify, balance, service phone, vehicle rule and add_corp_at.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

public class EnterprisePersonalInfoBean implements Serializable{

    private String corp_name;
    private String identify;
    private float balance;
    private String customer_service_tel;
    private String vehicle_rule;
    /**
     * Kept as the raw string it was set with; nothing here parses or checks it as a time.
     */
    private String add_corp_at;

    public float getBalance() {
        return balance;
    }

    public String getAdd_corp_at() {
        return add_corp_at;
    }

    public String getCustomer_service_tel() {
        return customer_service_tel;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public String getIdentify() {
        return identify;
    }

    public String getVehicle_rule() {
        return vehicle_rule;
    }

    public void setAdd_corp_at(String add_corp_at) {
        this.add_corp_at = add_corp_at;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    public void setCustomer_service_tel(String customer_service_tel) {
        this.customer_service_tel = customer_service_tel;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setVehicle_rule(String vehicle_rule) {
        this.vehicle_rule = vehicle_rule;
    }
}
