/*
 * Bundles a user's id, name, avatar URL, vip description, follow status, and like and answer
 * counts. Subclasses extend it with their own vipType. As a Serializable bean, a subclass instance
 * can travel in an Intent or Bundle with all these fields. Primitive fields read 0 until set, so
 * an unset count looks like a real zero.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * The fields Owner and Author share. Each adds its own vipType: an int on Owner, a flag on Author.
 */
public class BaseUser implements Serializable {
    private long id;
    private String name;
    private String avatarUrl;
    private String vipDes;
    /**
     * An int status rather than a flag, so it can take more than two values; those values are not
     * defined in this class.
     */
    private int followStatus;
    private long likeCount;
    private long answerCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getVipDes() {
        return vipDes;
    }

    public void setVipDes(String vipDes) {
        this.vipDes = vipDes;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(long answerCount) {
        this.answerCount = answerCount;
    }
}
