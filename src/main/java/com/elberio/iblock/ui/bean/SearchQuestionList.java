/*
 * A BaseBean whose data is a plain list of SearchQuestion items, with no nested wrapper, null
 * until it is set.
 */
package com.elberio.iblock.ui.bean;

import java.util.List;

public class SearchQuestionList extends BaseBean {
    private List<SearchQuestion> data;

    public List<SearchQuestion> getData() {
        return data;
    }

    public void setData(List<SearchQuestion> data) {
        this.data = data;
    }
}
