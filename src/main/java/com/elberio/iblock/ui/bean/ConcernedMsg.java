/*
 * Records who followed as an Owner, when as a long createTime, and whether the message was read,
 * in a Serializable bean with getters and setters.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * A new-follower message.
 */
public class ConcernedMsg implements Serializable {
    private Owner follower;
    private long createTime;
    /**
     * false until set, so a message that never had this field set counts as unread.
     */
    private boolean readed;

    public Owner getFollower() {
        return follower;
    }

    public void setFollower(Owner follower) {
        this.follower = follower;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
