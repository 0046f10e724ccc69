/*
 * Maps each statistics type string to one behavior instance created when the enum loads, so every
 * match for a type returns that same object. An unknown type falls back to the EMPTY constant's
 * behavior.
 */
package com.dravator.statistics;

import androidx.annotation.NonNull;

import com.dravator.statistics.empty.EmptyStatisticBehavior;
import com.dravator.statistics.ixbero.IxbeRoStatisticBehavior;
import com.dravator.statistics.zhiyun.ZhiYunStatisticBehavior;

public enum StatisticBehaviorFactory {

    EMPTY(StatisticType.EMPTY, new EmptyStatisticBehavior()),
    ZY(StatisticType.ZY, new ZhiYunStatisticBehavior()),
    XY(StatisticType.XY, new IxbeRoStatisticBehavior());

    String type;

    StatisticBehavior statisticBehavior;

    StatisticBehaviorFactory(String type, StatisticBehavior statisticBehavior) {
        this.type = type;
        this.statisticBehavior = statisticBehavior;
    }

    @NonNull
    public static StatisticBehavior match(String type) {
        for (StatisticBehaviorFactory value : StatisticBehaviorFactory.values()) {
            // Constants are scanned in declaration order. String.equals(null) is false, so a null
            // type reaches the EMPTY fallback without an exception.
            if (value.type.equals(type)) {
                return value.statisticBehavior;
            }
        }
        return EMPTY.statisticBehavior;
    }


}
