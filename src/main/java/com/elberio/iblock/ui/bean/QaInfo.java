/*
 * Serializable holder for a single long follow value, which is 0 until it is set.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class QaInfo implements Serializable {
    private long follow;

    public long getFollow() {
        return follow;
    }

    public void setFollow(long follow) {
        this.follow = follow;
    }
}
