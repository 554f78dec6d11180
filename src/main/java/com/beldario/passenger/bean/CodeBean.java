/*
 * Holds a single code string from a response, with no setter.
 */
package com.beldario.passenger.bean;

/**
 * The SMS code the server sent.
 */
public class CodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
