/*
 * Checks the overlay permission and opens its settings page. Below Android 6.0 there is no runtime
 * check: hasPermission reports true and no page is opened.
 */
package com.ixbero.rtc.floatwindow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗(SYSTEM_ALERT_WINDOW)权限
 */
public class FloatPermissionUtil {

    private FloatPermissionUtil() {
    }

    /**
     * Android 6.0 以下安装时即授予
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 打开本应用的悬浮窗权限设置页
     *
     * @return 是否打开了设置页
     */
    static boolean openPermissionSetting(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // The package URI opens this app's own entry rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // Required because the context need not be an Activity, for example the Application
        // context that the float windows keep.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // A device without this settings page gets false here.
            LogUtil.e("no overlay permission setting: " + e.getMessage());
            return false;
        }
    }
}
