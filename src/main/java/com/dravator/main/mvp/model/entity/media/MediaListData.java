/*
 * An image address and title pair for a media list, built through setters that return this so
 * calls can chain.
 */
package com.dravator.main.mvp.model.entity.media;

/**
 * 媒体列表
 */
public class MediaListData {
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public MediaListData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MediaListData setTitle(String title) {
        this.title = title;
        return this;
    }
}
