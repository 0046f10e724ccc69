package com.dravator.client;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The screen's brightness for one window, from 0 to 1.
 */
public class BrightnessUtils {

    private BrightnessUtils() {
    }

    /**
     * @param brightness 0 to 1; a negative value gives the window back to the system brightness
     */
    public static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness < 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, brightness);
        activity.getWindow().setAttributes(params);
    }

    /**
     * The window's brightness, or the system's when the window sets none.
     */
    public static float getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) {
            return brightness;
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return system / 255f;
    }
}
