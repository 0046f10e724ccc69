package com.dravator.main.mvp.model.entity.news;

/**
 * The text of a news item prepared for reading aloud: title and plain-text content.
 */
public class NewsBroadCastData {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
