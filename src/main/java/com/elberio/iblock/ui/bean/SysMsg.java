/*
 * Models one system notification with its event fields, text, optional link and owner. The link is
 * a plain string and nothing here checks it. Unset numbers read 0, the flag false and the
 * references null.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * A system notification. A non-empty link opens in the web page.
 */
public class SysMsg implements Serializable {
    /**
     * An int that reads 0 when unset; its values are not defined here.
     */
    private int eventType;
    /**
     * Reads 0 when unset.
     */
    private long eventId;
    /**
     * Null when absent.
     */
    private String eventDes;
    private String content;
    /**
     * Both null and "" count as no link, so check for both before opening it.
     */
    private String link;
    /**
     * Null when the notification has no owner.
     */
    private Owner owner;
    /**
     * A long that reads 0 when unset.
     */
    private long createTime;
    /**
     * Only changes through setReaded.
     */
    private boolean readed;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getEventDes() {
        return eventDes;
    }

    public void setEventDes(String eventDes) {
        this.eventDes = eventDes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
