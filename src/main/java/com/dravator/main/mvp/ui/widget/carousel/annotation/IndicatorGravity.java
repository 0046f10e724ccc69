/*
 * Defines the allowed int values for where a carousel indicator is placed, checked only at compile
 * time.
 */
package com.dravator.main.mvp.ui.widget.carousel.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({IndicatorGravity.BOTTOM_CENTER,
        IndicatorGravity.BOTTOM_LEFT,
        IndicatorGravity.BOTTOM_RIGHT,})
@Retention(RetentionPolicy.SOURCE)
public @interface IndicatorGravity {
    int BOTTOM_CENTER = 0;
    int BOTTOM_LEFT = 1;
    int BOTTOM_RIGHT = 2;
}
