/*
 * Wraps one page of Owner rows in data.records; either data or records can be null when unset, so
 * readers check both.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users.
 */
public class OwnerList extends BaseBean {
    private OwnerListData data;

    public OwnerListData getData() {
        return data;
    }

    public void setData(OwnerListData data) {
        this.data = data;
    }

    public static class OwnerListData implements Serializable {
        private List<Owner> records;

        public List<Owner> getRecords() {
            return records;
        }

        public void setRecords(List<Owner> records) {
            this.records = records;
        }
    }
}
