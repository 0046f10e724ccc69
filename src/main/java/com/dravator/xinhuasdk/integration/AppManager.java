package com.dravator.xinhuasdk.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the activities that are alive, in the order they were created, and the one in front.
 * {@link ActivityLifecycle} feeds it.
 */
@Singleton
public final class AppManager {

    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    @Inject
    public AppManager() {
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /**
     * The activity that was resumed last and has not been paused since; null while none is.
     */
    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public synchronized void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * The activity created last that is still alive; null when there is none.
     */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * A copy of the live activities, oldest first.
     */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(mActivityList);
    }

    /**
     * Finishes every live activity.
     */
    public synchronized void killAll() {
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            iterator.remove();
            next.finish();
        }
        mCurrentActivity = null;
    }
}
