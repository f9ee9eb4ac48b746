/*
 * Wraps one saved question draft in data, with title, content, images and topics as plain fields.
 * Any of them can be null when the draft lacks that part, so readers check each before use.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The saved question draft.
 */
public class QuestionDraft extends BaseBean {
    private QuestionDraftData data;

    public QuestionDraftData getData() {
        return data;
    }

    public void setData(QuestionDraftData data) {
        this.data = data;
    }

    public static class QuestionDraftData implements Serializable {
        private String title;
        private String content;
        /**
         * Stored and returned as the same list, not a copy; null when absent.
         */
        private List<String> images;
        /**
         * Topic is Serializable, so this list can be passed on as an extra.
         */
        private List<Topic> topics;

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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<Topic> getTopics() {
            return topics;
        }

        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
    }
}
