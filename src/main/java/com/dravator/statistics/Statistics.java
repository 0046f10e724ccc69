/*
 * Holds the behavior that statistics calls go through. It starts as an EmptyStatisticBehavior, so
 * getBehavior is non-null before StatisticConfigure.init replaces it.
 */
package com.dravator.statistics;

import androidx.annotation.NonNull;

import com.dravator.statistics.empty.EmptyStatisticBehavior;

public class Statistics {

    @NonNull
    private static StatisticBehavior behavior = new EmptyStatisticBehavior();

    public static void setBehavior(@NonNull StatisticBehavior behavior) {
        Statistics.behavior = behavior;
    }

    @NonNull
    public static StatisticBehavior getBehavior() {
        return behavior;
    }
}
