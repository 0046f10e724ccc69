/*
 * Keeps AppManager in step with the activity lifecycle. Creation adds the activity and attaches
 * the fragment callbacks, resume marks it as current, pause clears that mark only if it still
 * points at this activity, and destruction removes it. The other callbacks do nothing, so the list
 * and the current activity depend only on these four events.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Registered by the framework for every Activity: feeds {@link AppManager} and registers the
 * ConfigModule's fragment callbacks (recursively, so child fragments are included) on each
 * FragmentActivity when it is created.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final AppManager mAppManager;
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.mAppManager = appManager;
        this.mFragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // The activity is recorded before fragment callbacks are attached, so it is already in the
        // list when any of those callbacks run.
        mAppManager.addActivity(activity);
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Clearing is tied to identity, so a pause that arrives after another activity has resumed
        // leaves the newer current activity in place.
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // removeActivity also clears the current mark when it still points at this activity.
        mAppManager.removeActivity(activity);
    }
}
