/*
 * Models one answer inside a SearchQuestion, with its author, excerpt, images and counts. Fields
 * are plain, and unset ones read 0 or null, so a missing count shows as zero.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An answer in search results.
 */
public class SearchAnswer implements Serializable {
    private long id;
    /**
     * Author is held by reference and is null when absent.
     */
    private Author author;
    /**
     * Null when no excerpt was sent.
     */
    private String excerpt;
    /**
     * Returned as the stored list; null rather than empty when absent.
     */
    private List<String> images;
    /**
     * Both counts read 0 when unset.
     */
    private long likeCount;
    private long commentCount;
    /**
     * A double, so fractional amounts are stored as received.
     */
    private double pobCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public double getPobCount() {
        return pobCount;
    }

    public void setPobCount(double pobCount) {
        this.pobCount = pobCount;
    }
}
