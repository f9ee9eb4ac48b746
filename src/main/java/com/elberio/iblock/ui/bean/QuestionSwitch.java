/*
 * Wraps a single on flag in data. A missing data object and an off switch are different cases:
 * getData() returns null for the first, isOn() false for the second.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * Tells whether asking questions is switched on.
 */
public class QuestionSwitch extends BaseBean {
    private QuestionSwitchData data;

    public QuestionSwitchData getData() {
        return data;
    }

    public void setData(QuestionSwitchData data) {
        this.data = data;
    }

    public static class QuestionSwitchData implements Serializable {
        private boolean on;

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }
    }
}
