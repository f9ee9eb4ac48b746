/*
 * Adds a single boolean vipType, read with isVipType, to the id, name, avatar and counters
 * inherited from BaseUser.
 */
package com.elberio.iblock.ui.bean;

/**
 * A user as search results show it. Unlike Owner, vipType is a flag here.
 */
public class Author extends BaseUser {
    private boolean vipType;

    public boolean isVipType() {
        return vipType;
    }

    public void setVipType(boolean vipType) {
        this.vipType = vipType;
    }
}
