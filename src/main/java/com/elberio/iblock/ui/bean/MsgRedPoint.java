/*
 * Wraps a response as a BaseBean whose data has two flags, qa and owner, along with three detail
 * objects: QaInfo, MsgInfo and OwnerInfo.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class MsgRedPoint extends BaseBean {
    private MsgRedPointData data;

    public MsgRedPointData getData() {
        return data;
    }

    public void setData(MsgRedPointData data) {
        this.data = data;
    }

    public static class MsgRedPointData implements Serializable {
        /**
         * Booleans default to false, and their getters use the is prefix: isQa, isOwner.
         */
        private boolean qa;
        private boolean owner;
        /**
         * The detail objects stay null unless set. The qa and owner flags are stored apart from
         * them, so a flag can be true while its detail object is still null.
         */
        private QaInfo qaInfo;
        private MsgInfo msgInfo;
        private OwnerInfo ownerInfo;

        public boolean isQa() {
            return qa;
        }

        public void setQa(boolean qa) {
            this.qa = qa;
        }

        public QaInfo getQaInfo() {
            return qaInfo;
        }

        public void setQaInfo(QaInfo qaInfo) {
            this.qaInfo = qaInfo;
        }

        public MsgInfo getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(MsgInfo msgInfo) {
            this.msgInfo = msgInfo;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public OwnerInfo getOwnerInfo() {
            return ownerInfo;
        }

        public void setOwnerInfo(OwnerInfo ownerInfo) {
            this.ownerInfo = ownerInfo;
        }
    }
}
