/*
 * Wraps one page of SysMsg rows in data.records, with no total.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages.
 */
public class SysMsgList extends BaseBean {
    private SysMsgListData data;

    public SysMsgListData getData() {
        return data;
    }

    public void setData(SysMsgListData data) {
        this.data = data;
    }

    public static class SysMsgListData implements Serializable {
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<SysMsg> records;

        public List<SysMsg> getRecords() {
            return records;
        }

        public void setRecords(List<SysMsg> records) {
            this.records = records;
        }
    }
}
