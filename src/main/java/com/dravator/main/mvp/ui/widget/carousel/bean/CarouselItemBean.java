/*
 * Each carousel item supplies an image string and a title.
 */
package com.dravator.main.mvp.ui.widget.carousel.bean;

/**
 * 轮播实体需要实现此接口
 */

public interface CarouselItemBean{
    String getCarouselImage();
    String getCarouselTitle();
}
