/*
 * Groups a question title, the users who answered and their answer ids into one message. users and
 * answerIds are separate lists; nothing here keeps them the same length or in matching order.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * New answers to a followed question, grouped in one message.
 */
public class UnitMsg implements Serializable {
    private long id;
    private String questionTitle;
    private List<Owner> users;
    /**
     * Holds boxed Long values, so an element can be null and unboxing it throws
     * NullPointerException.
     */
    private List<Long> answerIds;
    /**
     * A long that reads 0 when unset.
     */
    private long createTime;
    /**
     * Only changes through setReaded.
     */
    private boolean readed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public List<Owner> getUsers() {
        return users;
    }

    public void setUsers(List<Owner> users) {
        this.users = users;
    }

    public List<Long> getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(List<Long> answerIds) {
        this.answerIds = answerIds;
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
