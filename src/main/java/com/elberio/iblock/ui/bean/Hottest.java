/*
 * Adds to BaseBean's code and msg a plain list of Question objects as data, null until set, with
 * no total.
 */
package com.elberio.iblock.ui.bean;

import java.util.List;

/**
 * Here data is the question list itself, not a nested object.
 */
public class Hottest extends BaseBean {
    private List<Question> data;

    public List<Question> getData() {
        return data;
    }

    public void setData(List<Question> data) {
        this.data = data;
    }
}
