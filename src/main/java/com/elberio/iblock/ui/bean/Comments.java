/*
 * Nests a page of Record items and a total under data, beside BaseBean's code and msg.
 * CommentsData is static and Serializable; its records stays null and total 0 until set.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the comments on an answer.
 */
public class Comments extends BaseBean {
    private CommentsData data;

    public CommentsData getData() {
        return data;
    }

    public void setData(CommentsData data) {
        this.data = data;
    }

    public static class CommentsData implements Serializable {
        private List<Record> records;
        private long total;

        public List<Record> getRecords() {
            return records;
        }

        public void setRecords(List<Record> records) {
            this.records = records;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }
}
