/*
 * Wraps a response as a BaseBean whose data groups five sub-objects, one each for share, like,
 * read, sign and invitation.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class Indo extends BaseBean {

    private IndoData data;

    public IndoData getData() {
        return data;
    }

    public void setData(IndoData data) {
        this.data = data;
    }

    /**
     * Declared Serializable, so each Ido* type it holds must also be serializable for it to
     * serialize. Any of the five fields is null until it is set.
     */
    public static class IndoData implements Serializable {
        /**
         * The field names are upper case, and their getters and setters keep that spelling, for
         * example getSHARE and setINVITATION.
         */
        private IdoShare SHARE;
        private IdoLike LIKE;
        private IdoRead READ;
        private IdoSign SIGN;
        private IdoInvitation INVITATION;

        public IdoShare getSHARE() {
            return SHARE;
        }

        public void setSHARE(IdoShare SHARE) {
            this.SHARE = SHARE;
        }

        public IdoLike getLIKE() {
            return LIKE;
        }

        public void setLIKE(IdoLike LIKE) {
            this.LIKE = LIKE;
        }

        public IdoRead getREAD() {
            return READ;
        }

        public void setREAD(IdoRead READ) {
            this.READ = READ;
        }

        public IdoSign getSIGN() {
            return SIGN;
        }

        public void setSIGN(IdoSign SIGN) {
            this.SIGN = SIGN;
        }

        public IdoInvitation getINVITATION() {
            return INVITATION;
        }

        public void setINVITATION(IdoInvitation INVITATION) {
            this.INVITATION = INVITATION;
        }
    }
}
