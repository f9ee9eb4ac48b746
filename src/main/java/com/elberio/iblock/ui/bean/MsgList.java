/*
 * Wraps one page of Msg rows in data.records; the page has no total, so the end of the list can
 * only be judged from the rows returned.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comment, invitation or like messages.
 */
public class MsgList extends BaseBean {
    private MsgListData data;

    public MsgListData getData() {
        return data;
    }

    public void setData(MsgListData data) {
        this.data = data;
    }

    public static class MsgListData implements Serializable {
        /**
         * Null until set, which is not the same as an empty page.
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
