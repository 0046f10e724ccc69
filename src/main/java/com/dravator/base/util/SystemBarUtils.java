package com.dravator.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar helpers. "Light mode" means light (white) bar icons for dark
 * backgrounds, "dark mode" dark icons for light backgrounds. Each call changes only its own flag
 * and keeps the others.
 */
public class SystemBarUtils {

    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 24;
    private static final int DEFAULT_NAVIGATION_BAR_HEIGHT_DP = 48;

    private SystemBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return dimenOrDefault(context, "status_bar_height", DEFAULT_STATUS_BAR_HEIGHT_DP);
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenOrDefault(context, "navigation_bar_height", DEFAULT_NAVIGATION_BAR_HEIGHT_DP);
    }

    private static int dimenOrDefault(Context context, String name, int defaultDp) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        int size = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        if (size > 0) {
            return size;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultDp, resources.getDisplayMetrics());
    }

    /**
     * Light status bar icons (for a dark status bar).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
        }
    }

    /**
     * Dark status bar icons (for a light status bar).
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
        }
    }

    /**
     * Light navigation bar buttons (for a dark navigation bar).
     */
    public static void setNavBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false);
        }
    }

    /**
     * Dark navigation bar buttons (for a light navigation bar).
     */
    public static void setNavBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true);
        }
    }

    /**
     * Lays the content out under a transparent status bar; pages then add a status-bar-high
     * spacer (getStatusBarHeight) where they need one.
     */
    public static void setImmersiveStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarBackgroundColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    private static void setSystemUiFlag(Activity activity, int flag, boolean on) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? visibility | flag : visibility & ~flag);
    }
}
