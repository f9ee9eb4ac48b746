/*
 * Has the same two fields as IdoInvitation, a double reward and a boolean done, but as a separate
 * Serializable type; unset fields read as 0.0 and false.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * A daily task: its reward and whether it is done today.
 */
public class IdoLike implements Serializable {
    private double reward;
    private boolean done;

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
