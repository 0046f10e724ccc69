/*
 * Declares the allowed integer values for a fast-entrance layout style: a default and two
 * left/right arrangements.
 */
package com.dravator.main.mvp.ui.widget.entrance.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means the set is checked only by lint on annotated code, and nothing is
 * enforced at runtime.
 */
@IntDef({EntranceType.DEFAULT, EntranceType.LEFT_IMG_RIGHT_TEXT, EntranceType.LEFT_TEXT_RIGHT_IMG})
@Retention(RetentionPolicy.SOURCE)
public @interface EntranceType {

    int DEFAULT = 1;
    int LEFT_IMG_RIGHT_TEXT = 2;
    int LEFT_TEXT_RIGHT_IMG = 3;


}
