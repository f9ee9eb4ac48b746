/*
 * Carries code and msg from BaseBean and a list of Author objects, null until set, with no total
 * count.
 */
package com.elberio.iblock.ui.bean;

import java.util.List;

/**
 * Here data is the user list itself, not a nested object.
 */
public class AuthorList extends BaseBean {
    private List<Author> data;

    public List<Author> getData() {
        return data;
    }

    public void setData(List<Author> data) {
        this.data = data;
    }
}
