/*
 * Wraps a page of AnswerDraft records in the data field, next to the code and msg inherited from
 * BaseBean. records holds the drafts and total a count given beside them.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of answer drafts.
 */
public class AnswerDraftList extends BaseBean {
    private AnswerDraftListData data;

    public AnswerDraftListData getData() {
        return data;
    }

    public void setData(AnswerDraftListData data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without an outer instance; Serializable, so the page can be
     * put in a Bundle whole.
     */
    public static class AnswerDraftListData implements Serializable {
        private List<AnswerDraft> records;
        private long total;

        public List<AnswerDraft> getRecords() {
            return records;
        }

        public void setRecords(List<AnswerDraft> records) {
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
