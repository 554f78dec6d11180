/*
 * One agreement page address, with a getter and no setter.
 */
package com.beldario.passenger.bean;

/**
 * The address of one agreement page.
 */
public class AgreementBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
