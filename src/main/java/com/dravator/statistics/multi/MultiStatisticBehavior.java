/*
 * Fans each statistics event out to a list of behaviors, so several back ends can be driven
 * through one StatisticBehavior. Each method forwards its arguments unchanged to every element in
 * list order. A null or empty list makes each call a no-op. The list is the only state and is
 * shared by all methods, so the order in which the caller invokes init and later events is the
 * order each delegate sees.
 */
package com.dravator.statistics.multi;

import android.app.Application;

import com.dravator.statistics.IStatisticsNews;
import com.dravator.statistics.StatisticBehavior;

import java.util.List;

public class MultiStatisticBehavior implements StatisticBehavior {

    /**
     * Held by reference as passed in, so later changes to the caller's list change which behaviors
     * receive events.
     */
    private List<StatisticBehavior> behaviors;

    public MultiStatisticBehavior(List<StatisticBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    @Override
    public void init(Application application) {
        // Checking null here lets the constructor take a null list without failing later; the same
        // guard repeats in every method.
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                // Delegates run one after another on the calling thread, and an exception from one
                // ends the loop, so later delegates miss that call.
                behavior.init(application);
            }
        }
    }

    @Override
    public void install() {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.install();
            }
        }
    }

    @Override
    public void openApp() {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.openApp();
            }
        }
    }

    @Override
    public void closeApp() {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.closeApp();
            }
        }
    }

    @Override
    public void openNews(IStatisticsNews newsBean) {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.openNews(newsBean);
            }
        }
    }

    @Override
    public void closeNews(IStatisticsNews newsBean) {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.closeNews(newsBean);
            }
        }
    }

    @Override
    public void praise(IStatisticsNews newsBean) {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.praise(newsBean);
            }
        }
    }

    @Override
    public void share(IStatisticsNews newsBean) {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.share(newsBean);
            }
        }
    }

    @Override
    public void comment(IStatisticsNews newsBean, String content) {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                behavior.comment(newsBean, content);
            }
        }
    }

    @Override
    public void playNewsListVideo(IStatisticsNews newsBean, String videoUrl) {
        if (behaviors != null && !behaviors.isEmpty()) {
            for (StatisticBehavior behavior : behaviors) {
                // The URL is passed through as given; each delegate decides how to record it
                // alongside the news item.
                behavior.playNewsListVideo(newsBean, videoUrl);
            }
        }
    }
}
