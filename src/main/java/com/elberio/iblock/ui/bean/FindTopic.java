/*
 * Adds to BaseBean's code and msg a plain list of Topic objects as data, null until set.
 */
package com.elberio.iblock.ui.bean;

import java.util.List;

/**
 * Here data is the topic list itself, not a nested object.
 */
public class FindTopic extends BaseBean {
    private List<Topic> data;

    public List<Topic> getData() {
        return data;
    }

    public void setData(List<Topic> data) {
        this.data = data;
    }
}
