/*
 * Holds one answer as a Serializable bean with plain getters and setters. It keeps its question,
 * owner, body, excerpt, picture URLs and counters, plus the like, disLike, favorite, commented and
 * commentAble flags. Serializing an Answer also serializes its question and owner objects, so
 * those types must be Serializable too.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * testComment keeps the comment typed but not yet sent; it is not part of the server's reply.
 */
public class Answer implements Serializable {
    /**
     * Primitive fields start at 0 or false, so an unset id or count cannot be told apart from a
     * real zero.
     */
    private long id;
    private Question question;
    private Owner owner;
    private String content;
    private String excerpt;
    /**
     * null until set; nothing here defaults it to an empty list, so callers must check before
     * iterating.
     */
    private List<String> pics;
    private int status;
    private long createTime;
    private long viewCount;
    private long likeCount;
    private long commentCount;
    /**
     * Unlike the other counters this one is a double, so it can hold fractional amounts.
     */
    private double pobCount;
    private boolean like;
    /**
     * like and disLike are separate flags; nothing in this class keeps them from both being true.
     */
    private boolean disLike;
    private boolean favorite;
    private boolean commented;
    private boolean commentAble;
    /**
     * As an ordinary field it is serialized with the rest whenever the Answer is passed as
     * Serializable.
     */
    private String testComment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public double getPobCount() {
        return pobCount;
    }

    public void setPobCount(double pobCount) {
        this.pobCount = pobCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isDisLike() {
        return disLike;
    }

    public void setDisLike(boolean disLike) {
        this.disLike = disLike;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public boolean isCommentAble() {
        return commentAble;
    }

    public void setCommentAble(boolean commentAble) {
        this.commentAble = commentAble;
    }

    public String getTestComment() {
        return testComment;
    }

    public void setTestComment(String testComment) {
        this.testComment = testComment;
    }
}
