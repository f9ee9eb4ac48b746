/*
 * Holds message counters as longs: system notices, rewards received, and five more named answer,
 * like, invit, comment and follow. It is Serializable, and every counter is 0 until it is set.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class MsgInfo implements Serializable {
    private long sysNotice;  // 系统消息
    private long reward;  // 我收到的打赏

    /**
     * These five have no comments of their own. Each has a plain getter and setter, and the setter
     * stores the value as given, with no check for negative values.
     */
    private long answer;
    private long like;
    private long invit;
    private long comment;
    private long follow;

    public long getSysNotice() {
        return sysNotice;
    }

    public void setSysNotice(long sysNotice) {
        this.sysNotice = sysNotice;
    }

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public long getAnswer() {
        return answer;
    }

    public void setAnswer(long answer) {
        this.answer = answer;
    }

    public long getLike() {
        return like;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public long getInvit() {
        return invit;
    }

    public void setInvit(long invit) {
        this.invit = invit;
    }

    public long getComment() {
        return comment;
    }

    public void setComment(long comment) {
        this.comment = comment;
    }

    public long getFollow() {
        return follow;
    }

    public void setFollow(long follow) {
        this.follow = follow;
    }
}
