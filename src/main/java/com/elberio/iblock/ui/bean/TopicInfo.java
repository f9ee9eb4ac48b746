/*
 * Wraps a topic response as a BaseBean whose data pairs one Topic with a list of QaaList.Qaa
 * items.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TopicInfo extends BaseBean {
    private TopicInfoData data;

    public TopicInfoData getData() {
        return data;
    }

    public void setData(TopicInfoData data) {
        this.data = data;
    }

    /**
     * Serializable. The topic and the qaVOs list are held as given and stay null until set, so
     * serializing it also needs Topic and QaaList.Qaa to be serializable.
     */
    public static class TopicInfoData implements Serializable {
        private Topic topic;
        private List<QaaList.Qaa> qaVOs;

        public Topic getTopic() {
            return topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }

        public List<QaaList.Qaa> getQaVOs() {
            return qaVOs;
        }

        public void setQaVOs(List<QaaList.Qaa> qaVOs) {
            this.qaVOs = qaVOs;
        }
    }
}
