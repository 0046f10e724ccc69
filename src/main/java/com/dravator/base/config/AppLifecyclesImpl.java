package com.dravator.base.config;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.base.delegate.AppLifecycles;

import timber.log.Timber;

/**
 * <pre>
 *    desc   : 在 Application 的生命周期中做一些初始化
 * </pre>
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }

    /**
     * Plants a debug tree, unless one was planted already, so that Timber's logs reach logcat.
     */
    @Override
    public void onCreate(Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    @Override
    public void onTerminate(Application application) {
    }
}
