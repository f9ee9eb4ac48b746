/*
 * Wraps one page of questions in data.records, with the overall count in data.total. total is
 * separate from records.size(), so comparing the rows loaded so far with total shows whether more
 * pages remain.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of questions.
 */
public class Questions extends BaseBean {
    private QuestionsData data;

    public QuestionsData getData() {
        return data;
    }

    public void setData(QuestionsData data) {
        this.data = data;
    }

    public static class QuestionsData implements Serializable {
        private List<Question> records;
        /**
         * Reads 0 when unset, which looks the same as an empty result.
         */
        private long total;

        public List<Question> getRecords() {
            return records;
        }

        public void setRecords(List<Question> records) {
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
