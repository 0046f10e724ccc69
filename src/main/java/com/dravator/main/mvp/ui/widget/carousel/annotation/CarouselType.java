/*
 * Defines the allowed int values for a carousel's display style, checked only at compile time
 * because the annotation is kept in source only.
 */
package com.dravator.main.mvp.ui.widget.carousel.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 轮播类型注解
 */
@IntDef({CarouselType.COMMON,
        CarouselType.NO_INDICATOR,
        CarouselType.NUMBER_INDICATOR,
        CarouselType.TITLE_BELOW_IMAGE,})
@Retention(RetentionPolicy.SOURCE)
public @interface CarouselType {
    int COMMON = 0;
    int NO_INDICATOR = 1;
    int NUMBER_INDICATOR = 2;
    int TITLE_BELOW_IMAGE = 3;
}
