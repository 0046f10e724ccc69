/*
 * Holds four strings for one entrance item. Through FastEntranceBaseItemBean it hands the title,
 * image and subtitle to the entrance view unchanged, so each setter changes what is shown.
 */
package com.dravator.main.mvp.ui.widget.entrance.bean;

/**
 * Plain entrance item: a title, a subtitle, a picture and an optional title colour.
 */
public class FastEntranceItemBean implements FastEntranceBaseItemBean {

    private String title;
    private String subTitle;
    private String imgUrl;
    private String titleColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * titleColor has no plain getter; the interface method getTitleColor reads it, and it stays
     * null until set.
     */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Returns the same field as getTitle; no other text is used.
     */
    @Override
    public String getEntranceTitle() {
        return title;
    }

    @Override
    public String getEntranceImage() {
        return imgUrl;
    }

    @Override
    public String getEntranceSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitleColor() {
        return titleColor;
    }
}
