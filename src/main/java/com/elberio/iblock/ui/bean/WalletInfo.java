/*
 * Wraps one Wallet as the data payload of a BaseBean; data is null until setData.
 */
package com.elberio.iblock.ui.bean;

public class WalletInfo extends BaseBean {
    private Wallet data;

    public Wallet getData() {
        return data;
    }

    public void setData(Wallet data) {
        this.data = data;
    }
}
