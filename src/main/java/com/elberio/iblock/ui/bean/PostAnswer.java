/*
 * Wraps the saved answer's id and text. It adds Serializable by itself, and the nested data class
 * implements it too, so the whole object can travel as an extra.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * An answer or answer draft as saved. It is passed on as an extra, so it is Serializable.
 */
public class PostAnswer extends BaseBean implements Serializable {
    private PostAnswerData data;

    public PostAnswerData getData() {
        return data;
    }

    public void setData(PostAnswerData data) {
        this.data = data;
    }

    public static class PostAnswerData implements Serializable {
        /**
         * Reads 0 until set, so 0 marks an answer with no id yet.
         */
        private long id;
        private String content;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
