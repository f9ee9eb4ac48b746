/*
 * Models one topic with its name, icon, description, follow state and counts. Fields are
 * independent: flipping follow leaves followCount unchanged, so callers that toggle it adjust the
 * count themselves.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * Lists of topics are passed between screens as extras, so this must stay Serializable.
 */
public class Topic implements Serializable {
    /**
     * Reads 0 when unset.
     */
    private long id;
    private String name;
    /**
     * Null when no icon was sent.
     */
    private String icon;
    private String des;
    /**
     * Defaults to false when absent.
     */
    private boolean follow;
    /**
     * Both counts are longs that read 0 when unset.
     */
    private long followCount;
    private long questionCount;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public long getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(long questionCount) {
        this.questionCount = questionCount;
    }
}
