package com.dravator.base.widget.splash;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen heights with and without the on-screen navigation keys, in pixels.
 */
public class ScreenSizeHelper {

    private ScreenSizeHelper() {
    }

    /**
     * The full physical screen height, navigation keys included.
     */
    public static int getScreenHeightHasVirtualKey(Context context) {
        Display display = display(context);
        if (display == null) {
            return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Height taken by the navigation keys: the full height minus the height apps may use; 0 without
     * on-screen keys.
     */
    public static int getHeightOfVirtualKey(Context context) {
        Display display = display(context);
        if (display == null) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    private static Display display(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager == null ? null : manager.getDefaultDisplay();
    }
}
