/*
 * Holds a feed of question and answer cards as a flat list in data, with no paging wrapper. Each
 * Qaa card carries its own counts, like flag, nested Question and Owner, so one list supplies
 * everything a card shows. All fields are plain, and unset ones read 0, false or null.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Here data is the list of question and answer cards itself.
 */
public class QaaList extends BaseBean {
    private List<Qaa> data;

    public List<Qaa> getData() {
        return data;
    }

    public void setData(List<Qaa> data) {
        this.data = data;
    }

    /**
     * One card. type is "answer" for an answer card. showRefreshLayout is set on the client only.
     */
    public static class Qaa implements Serializable {
        /**
         * Reads 0 when unset; which object it names depends on type.
         */
        private long id;
        /**
         * A String, so tests on it must use equals, not ==; null when the card has no type.
         */
        private String type;
        private String title;
        private String excerpt;
        /**
         * The stored list itself is returned; it is null, not empty, when no pictures were sent.
         */
        private List<String> pics;
        /**
         * May be null, so a card that shows the question title must check it first.
         */
        private Question question;
        /**
         * Same reference as stored; null when the card has no owner.
         */
        private Owner owner;
        /**
         * The counts are longs that read 0 when unset, so a missing count shows as zero.
         */
        private long answerCount;
        private long likeCount;
        private long commentCount;
        /**
         * Kept as a double so fractional amounts are stored as received.
         */
        private double pobCount;
        /**
         * Changing this locally does not change likeCount; the two are set separately.
         */
        private boolean like;
        /**
         * A long that reads 0 when unset.
         */
        private long createTime;
        /**
         * Never filled from the response, so it stays false until the client calls
         * setShowRefreshLayout.
         */
        private boolean showRefreshLayout;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public long getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(long answerCount) {
            this.answerCount = answerCount;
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isShowRefreshLayout() {
            return showRefreshLayout;
        }

        public void setShowRefreshLayout(boolean showRefreshLayout) {
            this.showRefreshLayout = showRefreshLayout;
        }
    }
}
