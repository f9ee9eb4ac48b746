/*
 * Puts a page of Answer records and a total under data, on top of BaseBean's code and msg. The
 * nested AnswersData class is static and Serializable, like the other page wrappers here.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's answers.
 */
public class Answers extends BaseBean {
    private AnswersData data;

    public AnswersData getData() {
        return data;
    }

    public void setData(AnswersData data) {
        this.data = data;
    }

    public static class AnswersData implements Serializable {
        /**
         * records is null until set, while total starts at 0.
         */
        private List<Answer> records;
        private long total;

        public List<Answer> getRecords() {
            return records;
        }

        public void setRecords(List<Answer> records) {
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
