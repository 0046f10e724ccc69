/*
 * Static helpers that open the permission settings screen through PermissionSettingPage.
 */
package com.vector.update_app.utils.permissions;

import android.content.Context;

public final class XXPermissions {

    /**
     * Same as passing false for newTask.
     */
    public static void gotoPermissionSettings(Context context) {
        PermissionSettingPage.start(context, false);
    }

    public static void gotoPermissionSettings(Context context, boolean newTask) {
        PermissionSettingPage.start(context, newTask);
    }
}
