/*
 * Lists the statistics events the app can report. Only init must be implemented; every other event
 * defaults to an empty body, so a backend overrides just the events it handles.
 */
package com.dravator.statistics;

import android.app.Application;

public interface StatisticBehavior {

    void init(Application application);

    default void install() {

    }

    default void openApp() {

    }

    default void closeApp() {

    }

    default void openNews(IStatisticsNews news) {

    }

    default void closeNews(IStatisticsNews news) {

    }

    default void comment(IStatisticsNews news, String text) {

    }

    default void share(IStatisticsNews news) {

    }

    default void praise(IStatisticsNews news) {

    }

    default void playNewsListVideo(IStatisticsNews news, String videoId) {

    }

}
