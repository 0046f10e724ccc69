/*
 * Profile of a media author with avatar, background image, name, introduction and a settled count.
 * Every setter returns this, so building one chains as new
 * MediaData().setTitle(t).setIntro(i).setSettledNum(3).
 */
package com.dravator.main.mvp.model.entity.media;

/**
 * 媒体数据
 */
public class MediaData {
    /**
     * 作者头像
     */
    private String imageUrl;
    /**
     * 作者背景图
     */
    private String backgroundUrl;
    /**
     * 作者姓名
     */
    private String title;
    /**
     * 作者介绍
     */
    private String intro;
    /**
     * 已入驻
     */
    private int settledNum;

    public String getImageUrl() {
        return imageUrl;
    }

    public MediaData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public MediaData setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MediaData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public MediaData setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public int getSettledNum() {
        return settledNum;
    }

    /**
     * settledNum stays 0 on a new instance until this is called, so a zero count cannot be told
     * apart from an unset one.
     */
    public MediaData setSettledNum(int settledNum) {
        this.settledNum = settledNum;
        return this;
    }
}
