/*
 * Asks the package manager for the package's info with no flags; a successful lookup means the app
 * is installed, and the NameNotFoundException thrown otherwise becomes false.
 */
package com.dravator.client;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app (by package name) is installed.
 */
public class AppInstallUtils {

    private AppInstallUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
