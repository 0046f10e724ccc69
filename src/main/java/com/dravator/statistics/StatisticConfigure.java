/*
 * Sets up statistics at startup. init stores the application and a user provider. It then resolves
 * each comma-separated name in BuildConfig.STATISTICS through StatisticBehaviorFactory, wraps the
 * results in one MultiStatisticBehavior, initializes it with the application and installs it in
 * Statistics. getUser asks the stored provider on every call, so init must run first.
 */
package com.dravator.statistics;

import android.app.Application;

import com.dravator.statistics.multi.MultiStatisticBehavior;

import java.util.ArrayList;
import java.util.List;

public class StatisticConfigure {

    public static Application appContext;

    private static UserProvider userProvider;

    private static final String STATISTIC_SPLIT = ",";

    public static StatisticUser getUser() {
        return userProvider.provideUser();
    }

    public static void init(Application appContext, UserProvider userProvider) {
        StatisticConfigure.appContext = appContext;
        StatisticConfigure.userProvider = userProvider;
        // The fields must be assigned before this call, because the combined behavior is
        // initialized with appContext.
        registerStatisticBehavior();
    }

    private static void registerStatisticBehavior() {
        List<StatisticBehavior> statisticBehaviors = new ArrayList<>();
        // Each name becomes one entry, so "ZY" yields a single behavior. An unknown name yields
        // the empty behavior instead of an error.
        String[] statisticTypes = BuildConfig.STATISTICS.split(STATISTIC_SPLIT);
        for (String statisticType : statisticTypes) {
            StatisticBehavior statisticBehavior = StatisticBehaviorFactory.match(statisticType);
            statisticBehaviors.add(statisticBehavior);
        }
        MultiStatisticBehavior statisticBehavior = new MultiStatisticBehavior(statisticBehaviors);
        statisticBehavior.init(appContext);
        Statistics.setBehavior(statisticBehavior);
    }


    public interface UserProvider {

        StatisticUser provideUser();

    }

}
