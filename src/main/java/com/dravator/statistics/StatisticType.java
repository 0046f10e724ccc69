/*
 * Lists the accepted statistics type strings. With source retention, StringDef lets lint check
 * annotated values without the annotation remaining at runtime.
 */
package com.dravator.statistics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({StatisticType.XY, StatisticType.ZY, StatisticType.EMPTY})
public @interface StatisticType {

    String EMPTY = "";

    String XY = "XY";

    String ZY = "ZY";
}
