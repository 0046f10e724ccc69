package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Tells whether the app is in the foreground, i.e. whether one of its activities is resumed.
 * The app counts as gone to the background only when no activity has been resumed for
 * {@link #CHECK_DELAY} ms after the last pause, so moving from one activity to the next does not
 * count. Listeners hear each change.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final long CHECK_DELAY = 500;

    private static ForegroundCallbacks sInstance;
    private static Application sApplication;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mForeground = false;
    private boolean mPaused = true;
    private Runnable mCheck;

    /**
     * Called when the app comes to the foreground or goes to the background.
     */
    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Registers the tracker on the application; later calls for the same application return the
     * same instance, a new application (as in tests) gets a new one.
     */
    public static synchronized ForegroundCallbacks init(Application application) {
        if (sInstance == null || sApplication != application) {
            sInstance = new ForegroundCallbacks();
            sApplication = application;
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * The tracker set up by {@link #init(Application)}.
     */
    public static ForegroundCallbacks get() {
        if (sInstance == null) {
            throw new IllegalStateException("ForegroundCallbacks is not initialised, call init(Application) first");
        }
        return sInstance;
    }

    public boolean isForeground() {
        return mForeground;
    }

    public boolean isBackground() {
        return !mForeground;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mPaused = false;
        boolean wasBackground = !mForeground;
        mForeground = true;
        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
            mCheck = null;
        }
        if (wasBackground) {
            Timber.d("app became foreground");
            for (Listener listener : mListeners) {
                try {
                    listener.onBecameForeground();
                } catch (Exception e) {
                    Timber.e(e, "ForegroundCallbacks listener threw");
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        mPaused = true;
        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }
        mCheck = () -> {
            mCheck = null;
            if (mForeground && mPaused) {
                mForeground = false;
                Timber.d("app became background");
                for (Listener listener : mListeners) {
                    try {
                        listener.onBecameBackground();
                    } catch (Exception e) {
                        Timber.e(e, "ForegroundCallbacks listener threw");
                    }
                }
            }
        };
        mHandler.postDelayed(mCheck, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
