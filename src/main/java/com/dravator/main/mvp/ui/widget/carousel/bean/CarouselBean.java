/*
 * Holds the settings for one carousel: its display style, where its indicator goes, and the list
 * of items to show. The two int fields are marked with the CarouselType and IndicatorGravity
 * annotations so lint flags other values. Items can be any type that implements CarouselItemBean.
 */
package com.dravator.main.mvp.ui.widget.carousel.bean;

import com.dravator.main.mvp.ui.widget.carousel.annotation.CarouselType;
import com.dravator.main.mvp.ui.widget.carousel.annotation.IndicatorGravity;

import java.util.List;

public class CarouselBean{

    /**
     * 轮播图样式
     */
    private @CarouselType int carouselType;

    /**
     * 指示器显示在位置
     */
    private @IndicatorGravity int indicatorGravity;
    /**
     * 轮播图列表
     */
    private List<? extends CarouselItemBean> carouselList;

    public @CarouselType int getCarouselType() {
        return carouselType;
    }

    public void setCarouselType(@CarouselType int carouselType) {
        this.carouselType = carouselType;
    }

    public @IndicatorGravity int getIndicatorGravity() {
        return indicatorGravity;
    }

    public void setIndicatorGravity(@IndicatorGravity int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public List<? extends CarouselItemBean> getCarouselList() {
        return carouselList;
    }

    /**
     * The wildcard type accepts a list of any CarouselItemBean subtype; the list is stored as
     * given, not copied.
     */
    public void setCarouselList(List<? extends CarouselItemBean> carouselList) {
        this.carouselList = carouselList;
    }


}
