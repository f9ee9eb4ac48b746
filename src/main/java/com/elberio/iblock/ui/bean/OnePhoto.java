/*
 * Holds the upload result's text in data, null until set.
 */
package com.elberio.iblock.ui.bean;

/**
 * data is the uploaded image's URL, sent as bare text.
 */
public class OnePhoto extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
