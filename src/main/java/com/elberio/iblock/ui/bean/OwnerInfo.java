/*
 * Serializable holder for one long value named folow, which is 0 until it is set.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class OwnerInfo implements Serializable {
    private long folow;

    public long getFolow() {
        return folow;
    }

    public void setFolow(long folow) {
        this.folow = folow;
    }
}
