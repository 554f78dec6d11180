/*
 * A Serializable name and amount pair; amount is an int with a getter only, defaulting to 0.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * One line of a fare: its name and amount in cents.
 */
public class FeeBean implements Serializable {
    private String name;
    private int amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }
}
