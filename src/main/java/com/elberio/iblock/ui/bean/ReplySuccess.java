/*
 * A BaseBean whose data payload is one Reply object, null until it is set.
 */
package com.elberio.iblock.ui.bean;

public class ReplySuccess extends BaseBean {

    private Reply data;

    public Reply getData() {
        return data;
    }

    public void setData(Reply data) {
        this.data = data;
    }
}
