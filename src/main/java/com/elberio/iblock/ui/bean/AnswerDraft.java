/*
 * Carries an unpublished answer's text together with the id and title of its question, as a
 * Serializable bean with getters and setters.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * An unpublished answer, one per question.
 */
public class AnswerDraft implements Serializable {
    /**
     * Being a primitive long, it reads 0 until set.
     */
    private long questionId;
    private String questionTitle;
    private String content;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
