/*
 * Stores a wallet's balances and instalment figures as six independent doubles, read and written
 * through matching getters and setters with no checks and no derived values.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class Wallet implements Serializable {

    /**
     * totalAmt is not computed from amt and lockedAmt here, so a caller must set each one; all six
     * fields stay 0.0 until set.
     */
    private double totalAmt;
    private double amt;
    private double lockedAmt;
    private double instalPending;
    private double instalDone;
    private double instalTotal;

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getLockedAmt() {
        return lockedAmt;
    }

    public void setLockedAmt(double lockedAmt) {
        this.lockedAmt = lockedAmt;
    }

    public double getInstalPending() {
        return instalPending;
    }

    public void setInstalPending(double instalPending) {
        this.instalPending = instalPending;
    }

    public double getInstalDone() {
        return instalDone;
    }

    public void setInstalDone(double instalDone) {
        this.instalDone = instalDone;
    }

    public double getInstalTotal() {
        return instalTotal;
    }

    public void setInstalTotal(double instalTotal) {
        this.instalTotal = instalTotal;
    }
}
