package com.dravator.xinhuasdk.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.dravator.xinhuasdk.base.delegate.AppLifecycles;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;

import java.util.List;

/**
 * Configures the framework from the app. The implementation is named in the manifest as an
 * application meta-data whose value is "ConfigModule"; it needs a public no-argument constructor.
 */
public interface ConfigModule {

    /**
     * Sets the options the framework uses to build its HTTP, JSON and error-handling objects.
     */
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    /**
     * Adds callbacks that follow the Application's own lifecycle.
     */
    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);

    /**
     * Adds callbacks registered for every Activity.
     */
    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * Adds callbacks registered on the fragment manager of every FragmentActivity.
     */
    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
