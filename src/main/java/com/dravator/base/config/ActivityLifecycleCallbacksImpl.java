/*
 * Logs each activity lifecycle step through Timber and uses two of the steps for app-wide
 * behaviour. On creation it detects an activity being restored into a fresh process and relaunches
 * the app at the splash route. On every resume it adds or removes a full-screen night-mode overlay
 * on the window's decor view and switches the system bar modes to match. The overlay is found by
 * its tag, so repeated calls add at most one overlay per window.
 */
package com.dravator.base.config;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.R;
import com.dravator.base.base.BaseApplication;
import com.dravator.base.util.NightModeUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.NightModeView;

import timber.log.Timber;

public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    public static final String TAG_NIGHT_MODE = "TAG_NIGHT_MODE";
    //夜间模式蒙层的布局参数, 可全局持有, 使用同一个
    private static ViewGroup.LayoutParams mNightViewLayoutParams;
    //本进程内是否已创建过Activity, 进程被杀后重置为false
    private static boolean sActivityCreatedInProcess;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        Timber.w("%s - onActivityCreated", activity);
        // 通过SavedInstance是否为空判断应用被系统杀掉
        if(null != savedInstanceState && !sActivityCreatedInProcess && null != BaseApplication.getInstance()){
            // 重新启动APP，进入首页
            ARouter.getInstance()
                    .build("/main/splash")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withTransition(0, 0)
                    .navigation(activity);
        }
        // Set after the check, so only the first activity created in a process can trigger the
        // relaunch.
        sActivityCreatedInProcess = true;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Timber.w("%s - onActivityStarted", activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Timber.w("%s - onActivityResumed", activity);


        configNightMode(activity, NightModeUtils.hasAppShowNightMode(activity));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Timber.w("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Timber.w("%s - onActivityStopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Timber.w("%s - onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Timber.w("%s - onActivityDestroyed", activity);
    }

    public static void configNightMode(Activity activity, boolean nightMode) {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View nightTag = decor.findViewWithTag(TAG_NIGHT_MODE);
        // A view carrying the tag that is not a NightModeView is treated as if there were no
        // overlay.
        NightModeView nightModeView = nightTag instanceof NightModeView ? (NightModeView) nightTag: null;
        if (nightMode) {
            if (nightModeView == null) {
                // 保持夜间蒙层始终位于最上层
                decor.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Skipping NightModeView children stops the re-add below from calling this
                        // again in a loop. Any other child added later is followed by moving the
                        // overlay back to the end of the list, which draws it on top.
                        if (!(child instanceof NightModeView)) {
                            View nightTag = decor.findViewWithTag(TAG_NIGHT_MODE);
                            if (nightTag instanceof NightModeView) {
                                decor.removeView((NightModeView) nightTag);
                                decor.addView((NightModeView) nightTag);
                            }
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
                addNightModeView(decor);
            }
            SystemBarUtils.setNavBarLightMode(activity);
            SystemBarUtils.setLightMode(activity);
        } else if (nightModeView != null) {
            decor.removeView(nightModeView);
            SystemBarUtils.setNavBarDarkMode(activity);
            // The status bar colour is read only from Lollipop on, and below that only the
            // navigation bar is switched. A white or fully transparent (0) bar gets setDarkMode;
            // any other colour gets setLightMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = window.getStatusBarColor();
                if (Color.WHITE == color || color == 0) {
                    SystemBarUtils.setDarkMode(activity);
                } else {
                    SystemBarUtils.setLightMode(activity);
                }
            }
        }
    }

    private static void addNightModeView(ViewGroup parent) {
        NightModeView nightModeView = new NightModeView(parent.getContext());
        // One MATCH_PARENT layout params object is created lazily and shared by every overlay in
        // the process.
        if (mNightViewLayoutParams == null) {
            mNightViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        nightModeView.setLayoutParams(mNightViewLayoutParams);
        nightModeView.setBackgroundResource(R.color.night_mode_bg);
        nightModeView.setTag(TAG_NIGHT_MODE);
        parent.addView(nightModeView);
    }
}
