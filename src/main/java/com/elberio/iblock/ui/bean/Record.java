/*
 * Models one comment with its owner, like state and a list of Reply rows. replyCount and replys
 * are set separately, so replys may hold fewer rows than replyCount.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on an answer with its replies.
 */
public class Record implements Serializable {
    private long id;
    private String content;
    private long createTime;
    private Owner owner;
    /**
     * Changing like does not change likeCount; callers update both.
     */
    private boolean like;
    private long likeCount;
    /**
     * Counts all replies, not only those in replys.
     */
    private long replyCount;
    /**
     * Null when no replies were sent; the getter returns the stored list.
     */
    private List<Reply> replys;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public List<Reply> getReplys() {
        return replys;
    }

    public void setReplys(List<Reply> replys) {
        this.replys = replys;
    }
}
