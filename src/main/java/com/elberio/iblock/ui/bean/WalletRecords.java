/*
 * Holds the data part of a wallet-records reply. WalletRecords wraps a WalletRecordsData, which
 * wraps the list of WalletRecord items, and the rest of the reply comes from BaseBean.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet records.
 */
public class WalletRecords extends BaseBean {
    private WalletRecordsData data;

    public WalletRecordsData getData() {
        return data;
    }

    public void setData(WalletRecordsData data) {
        this.data = data;
    }

    public static class WalletRecordsData implements Serializable {
        private List<WalletRecord> records;

        public List<WalletRecord> getRecords() {
            return records;
        }

        public void setRecords(List<WalletRecord> records) {
            this.records = records;
        }
    }
}
