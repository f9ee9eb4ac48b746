/*
 * Wraps only the new question's id in data; callers read getData().getId() after checking data for
 * null.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * Response of posting a question.
 */
public class PostQuestion extends BaseBean {
    private PostQuestionData data;

    public PostQuestionData getData() {
        return data;
    }

    public void setData(PostQuestionData data) {
        this.data = data;
    }

    public static class PostQuestionData implements Serializable {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
