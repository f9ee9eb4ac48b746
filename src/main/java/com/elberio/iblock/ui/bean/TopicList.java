/*
 * Wraps one page of Topic rows in data.records; both data and records may be null when unset.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of topics.
 */
public class TopicList extends BaseBean {
    private TopicListData data;

    public TopicListData getData() {
        return data;
    }

    public void setData(TopicListData data) {
        this.data = data;
    }

    public static class TopicListData implements Serializable {
        private List<Topic> records;

        public List<Topic> getRecords() {
            return records;
        }

        public void setRecords(List<Topic> records) {
            this.records = records;
        }
    }
}
