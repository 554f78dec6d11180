/*
 * Combines one WalletBean with a list of WalletStatementBean entries. A caller gets both the
 * wallet and its statement from a single object.
 */
package com.beldario.passenger.bean;

import java.util.List;

public class WalletBalanceBean {

    private WalletBean wallet;
    private List<WalletStatementBean> statement;

    public List<WalletStatementBean> getStatement() {
        return statement;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setStatement(List<WalletStatementBean> statement) {
        this.statement = statement;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }
}
