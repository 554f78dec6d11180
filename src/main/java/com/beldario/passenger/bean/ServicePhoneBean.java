/*
 * Mutable holder of a single phone string, which is null until it is set.
 */
package com.beldario.passenger.bean;

/**
 * The platform's service phone.
 */
public class ServicePhoneBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
