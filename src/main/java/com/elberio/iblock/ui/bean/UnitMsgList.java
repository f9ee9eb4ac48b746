/*
 * Wraps a message-list response as a BaseBean whose data holds only a records list of UnitMsg
 * items.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UnitMsgList extends BaseBean {
    private UnitMsgListData data;

    public UnitMsgListData getData() {
        return data;
    }

    public void setData(UnitMsgListData data) {
        this.data = data;
    }

    /**
     * Serializable. records stays null until it is set, so serializing it also needs UnitMsg to be
     * serializable.
     */
    public static class UnitMsgListData implements Serializable {
        private List<UnitMsg> records;

        public List<UnitMsg> getRecords() {
            return records;
        }

        public void setRecords(List<UnitMsg> records) {
            this.records = records;
        }
    }
}
