/*
 * Places the follower messages under data.records, beside BaseBean's code and msg. Unlike the
 * other page wrappers, ConcernedMsgListData has no total, so only the records themselves tell how
 * many came back.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of new-follower messages.
 */
public class ConcernedMsgList extends BaseBean {
    private ConcernedMsgListData data;

    public ConcernedMsgListData getData() {
        return data;
    }

    public void setData(ConcernedMsgListData data) {
        this.data = data;
    }

    public static class ConcernedMsgListData implements Serializable {
        private List<ConcernedMsg> records;

        public List<ConcernedMsg> getRecords() {
            return records;
        }

        public void setRecords(List<ConcernedMsg> records) {
            this.records = records;
        }
    }
}
