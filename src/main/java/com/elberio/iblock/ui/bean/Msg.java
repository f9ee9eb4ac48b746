/*
 * Describes one message row as plain fields, and MsgList and PobMsgList page through lists of it.
 * eventType is an int whose meanings are not defined here, so any branching on it lives in
 * callers. Unset numbers read 0, flags false and references null.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A message row. eventId is the comment, question or answer the message is about.
 */
public class Msg implements Serializable {
    /**
     * Defaults to 0 when absent, so 0 cannot be told apart from a missing type.
     */
    private int eventType;
    private long eventId;
    /**
     * Stays 0 when the message carries no answer.
     */
    private long answerId;
    private String questionTitle;
    private String comment;
    /**
     * The getter returns this same list and the setter stores the caller's list, not a copy, so
     * changes through either reference show in the message.
     */
    private List<Owner> users;
    /**
     * A long that reads 0 when unset; its unit is not fixed by this class.
     */
    private long createTime;
    /**
     * Only changes through setReaded, so marking a message read locally does not touch other
     * copies of the row.
     */
    private boolean readed;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Owner> getUsers() {
        return users;
    }

    public void setUsers(List<Owner> users) {
        this.users = users;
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
