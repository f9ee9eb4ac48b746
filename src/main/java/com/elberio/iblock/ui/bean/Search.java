/*
 * Wraps a search response as a BaseBean whose data holds a list of SearchQuestion results and a
 * single Author.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

public class Search extends BaseBean {
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    /**
     * Both fields are null until set. An empty search may therefore give null rather than an empty
     * list, and user is a single Author, not a list.
     */
    public static class SearchData implements Serializable {
        private List<SearchQuestion> question;
        private Author user;

        public List<SearchQuestion> getQuestion() {
            return question;
        }

        public void setQuestion(List<SearchQuestion> question) {
            this.question = question;
        }

        public Author getUser() {
            return user;
        }

        public void setUser(Author user) {
            this.user = user;
        }
    }
}
