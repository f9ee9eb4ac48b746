/*
 * Models one reply under a Record, with its author in owner and the user it answers in replyUser.
 * Both are Owner objects held by reference, and like and likeCount are independent fields.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * A reply to a comment. replyUser is the user replied to, null for a reply to the comment itself.
 */
public class Reply implements Serializable {
    private long id;
    private String content;
    private long createTime;
    /**
     * Null when the author is absent.
     */
    private Owner owner;
    /**
     * Check this for null before showing a replied-to name.
     */
    private Owner replyUser;
    /**
     * Setting this does not change likeCount.
     */
    private boolean like;
    /**
     * Reads 0 when unset.
     */
    private long likeCount;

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

    public Owner getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(Owner replyUser) {
        this.replyUser = replyUser;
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
}
