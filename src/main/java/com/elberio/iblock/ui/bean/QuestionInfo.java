/*
 * Bundles one question, a page of its answers and a list of users in data. Each part is set on its
 * own, so any of them can be null while the others are filled.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question with one page of its answers.
 */
public class QuestionInfo extends BaseBean {
    private QuestionInfoDetail data;

    public QuestionInfoDetail getData() {
        return data;
    }

    public void setData(QuestionInfoDetail data) {
        this.data = data;
    }

    public static class QuestionInfoDetail implements Serializable {
        private Question question;
        /**
         * Holds Answer objects as given; null rather than empty when none were sent.
         */
        private List<Answer> answers;
        /**
         * Stored list reference, returned as is.
         */
        private List<Owner> users;

        public Question getQuestion() {
            return question;
        }

        public void setQuestion(Question question) {
            this.question = question;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public void setAnswers(List<Answer> answers) {
            this.answers = answers;
        }

        public List<Owner> getUsers() {
            return users;
        }

        public void setUsers(List<Owner> users) {
            this.users = users;
        }
    }
}
