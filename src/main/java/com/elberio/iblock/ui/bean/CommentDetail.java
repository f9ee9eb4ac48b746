/*
 * Pairs BaseBean's code and msg with a single Record as data, which stays null until set.
 */
package com.elberio.iblock.ui.bean;

/**
 * Response wrapper whose data is one comment.
 */
public class CommentDetail extends BaseBean {
    private Record data;

    public Record getData() {
        return data;
    }

    public void setData(Record data) {
        this.data = data;
    }
}
