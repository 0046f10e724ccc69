/*
 * Holds the title, url and image of a web page's share content and exposes them through the
 * IBaseData share getters. The news id, news url and share content getters all return null.
 */
package com.dravator.base.widget.web;

import com.dravator.base.base.IBaseData;

/**
 * @Description: Web页面分享内容
 */
public class WebShareData implements IBaseData {

    private String webShareTitle;
    private String webShareUrl;
    private String webShareImage;

    public String getWebShareTitle() {
        return webShareTitle;
    }

    public void setWebShareTitle(String webShareTitle) {
        this.webShareTitle = webShareTitle;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public String getWebShareImage() {
        return webShareImage;
    }

    public void setWebShareImage(String webShareImage) {
        this.webShareImage = webShareImage;
    }

    /**
     * Each share getter reads through the matching web getter, so whatever a setter stored is what
     * sharing sees, including null if it was never set.
     */
    @Override
    public String getShareTitle() {
        return getWebShareTitle();
    }

    @Override
    public String getShareUrl() {
        return getWebShareUrl();
    }

    @Override
    public String getShareImage() {
        return getWebShareImage();
    }

    @Override
    public String getNewsId() {
        return null;
    }

    @Override
    public String getNewsUrl() {
        return null;
    }

    @Override
    public String getShareContent() {
        return null;
    }
}
