package com.dravator.xinhuasdk.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * Callbacks that follow the Application's own lifecycle; a ConfigModule adds them in
 * injectAppLifecycle.
 */
public interface AppLifecycles {

    /**
     * Called from Application.attachBaseContext, after the ConfigModules have been read.
     */
    void attachBaseContext(Context base);

    /**
     * Called from Application.onCreate, after the AppComponent has been built.
     */
    void onCreate(Application application);

    /**
     * Called from Application.onTerminate.
     */
    void onTerminate(Application application);
}
