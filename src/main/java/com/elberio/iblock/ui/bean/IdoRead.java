/*
 * Holds the reading task's reward, done flag and read-time counters as plain fields with getters
 * and setters. Nothing here derives done from the two second counts, so a screen that compares
 * them must do it itself.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * The daily reading task, with the seconds read so far and the seconds it needs.
 */
public class IdoRead implements Serializable {
    /**
     * Kept as a double, so a fractional reward such as 0.5 is stored as given.
     */
    private double reward;
    private boolean done;
    private long currentReadSeconds;
    /**
     * Unset counters stay 0 and done stays false, so a task with requiredReadSeconds 0 still reads
     * as not done until setDone(true) is called.
     */
    private long requiredReadSeconds;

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

    public long getCurrentReadSeconds() {
        return currentReadSeconds;
    }

    public void setCurrentReadSeconds(long currentReadSeconds) {
        this.currentReadSeconds = currentReadSeconds;
    }

    public long getRequiredReadSeconds() {
        return requiredReadSeconds;
    }

    public void setRequiredReadSeconds(long requiredReadSeconds) {
        this.requiredReadSeconds = requiredReadSeconds;
    }
}
