/*
 * Wraps a paged answer-message response as a BaseBean whose data holds the current records and a
 * separate total count.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UnitMsgAnswers extends BaseBean {
    private UnitMsgAnswersData data;

    public UnitMsgAnswersData getData() {
        return data;
    }

    public void setData(UnitMsgAnswersData data) {
        this.data = data;
    }

    public static class UnitMsgAnswersData implements Serializable {
        private List<QaaList.Qaa> records;
        /**
         * total is set independently of records, so it can be larger than records.size(). It is 0
         * until it is set.
         */
        private long total;

        public List<QaaList.Qaa> getRecords() {
            return records;
        }

        public void setRecords(List<QaaList.Qaa> records) {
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
