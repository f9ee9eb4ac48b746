/*
 * Has the same shape as MsgList and reuses Msg for each row, so both kinds of page are read the
 * same way through data.records.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of reward messages.
 */
public class PobMsgList extends BaseBean {
    private PobMsgListData data;

    public PobMsgListData getData() {
        return data;
    }

    public void setData(PobMsgListData data) {
        this.data = data;
    }

    public static class PobMsgListData implements Serializable {
        /**
         * Null until set; getRecords hands back the stored list itself.
         */
        private List<Msg> records;

        public List<Msg> getRecords() {
            return records;
        }

        public void setRecords(List<Msg> records) {
            this.records = records;
        }
    }
}
