/*
 * Models one question with its content, images, topics, owner and the current user's relation to
 * it. Questions, QuestionInfo and QaaList cards nest it, so one instance can arrive by several
 * paths. Fields are plain and independent: setting follow does not touch followCount, and
 * answerCount does not follow answerId.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * answerId is the current user's answer to this question, 0 when there is none.
 */
public class Question implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * Holds image strings in the order given; null when the question has none.
     */
    private List<String> imgList;
    /**
     * Topic is Serializable; the stored list itself is returned, so edits through it change this
     * question.
     */
    private List<Topic> topicList;
    /**
     * Null when the owner is absent.
     */
    private Owner owner;
    /**
     * An int that reads 0 when unset; its values are not defined in this class.
     */
    private int status;
    /**
     * Reads 0 when unset.
     */
    private long answerCount;
    private long followCount;
    /**
     * Flipping this locally leaves followCount as it was; callers adjust both.
     */
    private boolean follow;
    /**
     * Defaults to false when absent.
     */
    private boolean autoInvite;
    /**
     * Defaults to false when absent; it does not carry the draft itself.
     */
    private boolean hasDraft;
    /**
     * As a long, 0 is also the value when the field never arrived, so both cases read as no
     * answer.
     */
    private long answerId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(long answerCount) {
        this.answerCount = answerCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isAutoInvite() {
        return autoInvite;
    }

    public void setAutoInvite(boolean autoInvite) {
        this.autoInvite = autoInvite;
    }

    public boolean isHasDraft() {
        return hasDraft;
    }

    public void setHasDraft(boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }
}
