/*
 * Reports whether the build's manufacturer or brand is Samsung, ignoring case.
 */
package com.dravator.xinhuasdk.utils;

import android.os.Build;

/**
 * Describe: 手机厂商判断
 */
public class RomUtils {

    private RomUtils() {
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) || "samsung".equalsIgnoreCase(Build.BRAND);
    }
}
