package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.base.delegate.AppLifecycles;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.DaggerAppComponent;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.integration.ActivityLifecycle;
import com.dravator.xinhuasdk.integration.ConfigModule;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The framework's Application. It reads the ConfigModules named in the manifest, builds the
 * {@link AppComponent} from their options and registers their lifecycle callbacks.
 * <p>
 * A ConfigModule is declared as application meta-data whose name is the class and whose value is
 * {@value #CONFIG_MODULE_VALUE}, e.g.
 * {@code <meta-data android:name="com.dravator.base.config.GlobalConfiguration" android:value="ConfigModule"/>}.
 * Nothing here uses ARouter: subclasses initialise it after {@code super.onCreate()}.
 */
public class HBaseApplication extends Application implements App {

    public static final String CONFIG_MODULE_VALUE = "ConfigModule";

    private static HBaseApplication sInstance;

    private AppComponent mAppComponent;
    private List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();

    /**
     * The running application; null before its onCreate.
     */
    public static HBaseApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mModules = parseConfigModules(base);
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        if (mModules == null) {
            // attachBaseContext was not run through this class (it always is on a device).
            mModules = parseConfigModules(this);
        }
        if (isOpenCrashHint()) {
            installCrashHint();
        }

        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
        }
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .globalConfigModule(builder.build())
                .build();

        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
        for (ConfigModule module : mModules) {
            module.injectFragmentLifecycle(this, fragmentLifecycles);
            module.injectActivityLifecycle(this, activityLifecycles);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mAppComponent.appManager(), fragmentLifecycles));
        for (ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            registerActivityLifecycleCallbacks(lifecycle);
        }
        if (isOpenActivityHijack()) {
            registerActivityLifecycleCallbacks(new ActivityHijackHint());
        }

        initX5WebCore();
        initEmptyView();

        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("AppComponent is built in HBaseApplication.onCreate; it is not ready yet");
        }
        return mAppComponent;
    }

    /**
     * Sets up the global empty, error and loading pages; the default sets none.
     */
    protected void initEmptyView() {
    }

    /**
     * When true, a toast tells the user that the app went to the background while one of its
     * activities was still showing (another window took the screen over it).
     */
    public boolean isOpenActivityHijack() {
        return false;
    }

    /**
     * When true, an uncaught exception shows a short hint before the process dies.
     */
    public boolean isOpenCrashHint() {
        return false;
    }

    /**
     * When true, the X5 web core is set up in every process of the app, otherwise only in the
     * main process.
     */
    protected boolean isOpenX5MultiProcessInit() {
        return false;
    }

    /**
     * When true, the X5 web core is set up on a background thread instead of the main thread.
     */
    protected boolean isOpenX5MultiThreadInit() {
        return false;
    }

    /**
     * Sets up the Tencent X5 web core as the two hooks above say. Failures are logged, never
     * thrown: web views fall back to the system core.
     */
    protected void initX5WebCore() {
        if (!isOpenX5MultiProcessInit() && !isMainProcess()) {
            return;
        }
        final Context context = this;
        Runnable init = () -> {
            try {
                Map<String, Object> settings = new HashMap<>();
                settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
                settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
                QbSdk.initTbsSettings(settings);
                QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                        Timber.d("X5 core init finished");
                    }

                    @Override
                    public void onViewInitFinished(boolean isX5) {
                        Timber.d("X5 view init finished, x5 core used: %s", isX5);
                    }
                });
            } catch (Throwable t) {
                Timber.w(t, "X5 init failed");
            }
        };
        if (isOpenX5MultiThreadInit()) {
            new Thread(init, "x5-init").start();
        } else {
            init.run();
        }
    }

    private boolean isMainProcess() {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        return processName == null || processName.equals(getPackageName());
    }

    /**
     * Instantiates every application meta-data entry whose value is {@value #CONFIG_MODULE_VALUE}.
     */
    private static List<ConfigModule> parseConfigModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to read the manifest meta-data", e);
        }
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                if (CONFIG_MODULE_VALUE.equals(metaData.get(key))) {
                    modules.add(newConfigModule(key));
                }
            }
        }
        if (modules.isEmpty()) {
            throw new IllegalStateException("No ConfigModule declared: add <meta-data android:name=\"<class>\" android:value=\""
                    + CONFIG_MODULE_VALUE + "\"/> to the application in AndroidManifest.xml");
        }
        return modules;
    }

    private static ConfigModule newConfigModule(String className) {
        Object module;
        try {
            module = Class.forName(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Unable to instantiate ConfigModule " + className, e);
        }
        if (!(module instanceof ConfigModule)) {
            throw new IllegalStateException(className + " does not implement ConfigModule");
        }
        return (ConfigModule) module;
    }

    private void installCrashHint() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final Context context = this;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Timber.e(throwable, "Uncaught exception in %s", thread.getName());
            Thread hint = new Thread(() -> {
                Looper.prepare();
                Toast.makeText(context, R.string.xinhuasdk_crash_hint, Toast.LENGTH_LONG).show();
                new Handler(Looper.myLooper()).postDelayed(() -> Looper.myLooper().quit(), 2000);
                Looper.loop();
            }, "crash-hint");
            hint.start();
            try {
                hint.join(2500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Counts started activities; when the count drops to zero while the stopping activity is
     * neither finishing nor being recreated, the app was pushed to the background from under it.
     */
    private final class ActivityHijackHint implements ActivityLifecycleCallbacks {
        private int mStarted;

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            mStarted++;
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            mStarted = Math.max(0, mStarted - 1);
            if (mStarted == 0 && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
                Toast.makeText(HBaseApplication.this, getString(R.string.xinhuasdk_activity_hijack_hint, appName),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
