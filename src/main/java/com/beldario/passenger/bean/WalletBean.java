/*
 * Read-only float holder; a float keeps only about seven significant digits of the balance.
 */
package com.beldario.passenger.bean;

/**
 * The wallet's money, in yuan.
 */
public class WalletBean {
    private float money;

    public float getMoney() {
        return money;
    }
}
