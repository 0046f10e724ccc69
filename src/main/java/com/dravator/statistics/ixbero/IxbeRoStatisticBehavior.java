/*
 * Implements the statistics behavior with an init that ignores the application, so no setup
 * happens here.
 */
package com.dravator.statistics.ixbero;

import android.app.Application;

import com.dravator.statistics.StatisticBehavior;

public class IxbeRoStatisticBehavior implements StatisticBehavior {
    @Override
    public void init(Application application) {

    }
}
