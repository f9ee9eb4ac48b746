/*
 * Records one wallet change with its description, signed amount and time.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * One wallet change: what it was for, the amount (negative when spent) and when.
 */
public class WalletRecord implements Serializable {
    private String des;
    /**
     * A double, so -2.5 means 2.5 spent; a sum of records adds these signed values.
     */
    private double amt;
    /**
     * A long that reads 0 when unset.
     */
    private long createTime;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
