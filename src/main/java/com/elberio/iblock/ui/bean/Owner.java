/*
 * Adds a VIP level and an invite flag to the fields BaseUser already gives; vipType reads 0 and
 * hasInvite false until set.
 */
package com.elberio.iblock.ui.bean;

/**
 * A user summary. followStatus is 0 when not followed. hasInvite is set once the user is invited.
 */
public class Owner extends BaseUser {
    private int vipType;
    private boolean hasInvite;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public boolean isHasInvite() {
        return hasInvite;
    }

    public void setHasInvite(boolean hasInvite) {
        this.hasInvite = hasInvite;
    }
}
