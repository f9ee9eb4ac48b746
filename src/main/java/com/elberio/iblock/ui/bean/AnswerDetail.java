/*
 * Wraps an answer-detail response as a BaseBean whose data holds one answer and the lists of
 * answers before and after it.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerDetail extends BaseBean{
    private AnswerDetailData data;

    public AnswerDetailData getData() {
        return data;
    }

    public void setData(AnswerDetailData data) {
        this.data = data;
    }

    /**
     * Declared Serializable, but serializing it also needs Answer, and the elements of both lists,
     * to be serializable. Any field never set stays null.
     */
    public static class AnswerDetailData implements Serializable {
        private Answer answer;//回答详情
        private List<Answer> pre;//前一个回答列表
        private List<Answer> suf;//后一个回答列表

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }

        public List<Answer> getPre() {
            return pre;
        }

        public void setPre(List<Answer> pre) {
            this.pre = pre;
        }

        public List<Answer> getSuf() {
            return suf;
        }

        public void setSuf(List<Answer> suf) {
            this.suf = suf;
        }
    }
}
