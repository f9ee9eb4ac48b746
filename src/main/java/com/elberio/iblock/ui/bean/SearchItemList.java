/*
 * Holds the search results directly in data, one SearchQuestion per row, with no paging wrapper.
 */
package com.elberio.iblock.ui.bean;

import java.util.List;

/**
 * Here data is the list of search items itself, not a nested object.
 */
public class SearchItemList extends BaseBean {
    private List<SearchQuestion> data;

    public List<SearchQuestion> getData() {
        return data;
    }

    public void setData(List<SearchQuestion> data) {
        this.data = data;
    }
}
