/*
 * Plain data holder for one flash-news block: a type code, a background image string, a title and
 * a list of detail items, each read and written through a getter and setter that run no checks.
 */
package com.dravator.main.mvp.ui.widget.flash.bean;

import com.dravator.main.mvp.ui.widget.flash.annotation.FlashType;

import java.util.List;

/**
 * 快讯
 */
public class FlashBean {

    // 快讯类型
    @FlashType
    private int flashType;

    // 快讯图片（背景）
    private String flashImage;

    // 快讯标题
    private String flashTitle;

    // 快讯详情
    private List<? extends FlashItemBean> flashList;

    @FlashType
    public int getFlashType() {
        return flashType;
    }

    /**
     * FlashType has SOURCE retention, so the annotation only guides tooling at compile time; at
     * runtime any int is stored as given.
     */
    public void setFlashType(@FlashType int flashType) {
        this.flashType = flashType;
    }

    public String getFlashImage() {
        return flashImage;
    }

    public void setFlashImage(String flashImage) {
        this.flashImage = flashImage;
    }

    public String getFlashTitle() {
        return flashTitle;
    }

    public void setFlashTitle(String flashTitle) {
        this.flashTitle = flashTitle;
    }

    /**
     * The upper-bounded wildcard lets a list of any FlashItemBean subtype be stored, but callers
     * can only read its elements as FlashItemBean and cannot add to it.
     */
    public List<? extends FlashItemBean> getFlashList() {
        return flashList;
    }

    public void setFlashList(List<? extends FlashItemBean> flashList) {
        this.flashList = flashList;
    }
}
