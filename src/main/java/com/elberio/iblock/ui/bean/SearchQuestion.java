/*
 * Models one search hit: a question id and title plus the matching SearchAnswer rows.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question in search results with its matching answers.
 */
public class SearchQuestion implements Serializable {
    private long id;
    private String title;
    /**
     * Null rather than empty when no answers match; the getter returns the stored list.
     */
    private List<SearchAnswer> answers;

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

    public List<SearchAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<SearchAnswer> answers) {
        this.answers = answers;
    }
}
