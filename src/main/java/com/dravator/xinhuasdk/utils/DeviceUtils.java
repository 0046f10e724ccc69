/*
 * Static helpers that read device state through the Context and its system services: screen
 * density and size, the app's version name, network connectivity and type, and showing or hiding
 * the soft keyboard. A missing system service or missing data gives a neutral result (false,
 * NETTYPE_NONE, an empty string or no action) instead of an exception.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Describe: 设备信息
 */
public class DeviceUtils {

    /**
     * Values returned by getNetworkType.
     */
    public static final int NETTYPE_NONE = 0;
    /**
     * Also returned for Ethernet connections.
     */
    public static final int NETTYPE_WIFI = 1;
    /**
     * Mobile data through a wap access point.
     */
    public static final int NETTYPE_CMWAP = 2;
    /**
     * Mobile data through a net access point (every other mobile connection).
     */
    public static final int NETTYPE_CMNET = 3;

    private DeviceUtils() {
    }

    /**
     * Not rounded: 16 dp at density 2.0 gives 32.0, and callers needing whole pixels must round it
     * themselves.
     */
    public static float dpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Read from the resources' display metrics, so the value follows the current orientation.
     */
    public static float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Returns an empty string when the package info can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, so it is mapped to an empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when a network is active and reports itself connected.
        return info != null && info.isConnected();
    }

    /**
     * One of NETTYPE_NONE, NETTYPE_WIFI, NETTYPE_CMWAP or NETTYPE_CMNET.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETTYPE_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        int type = info.getType();
        // Ethernet is grouped with Wi-Fi.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETTYPE_WIFI;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            // Compared in lower case, so an extra info such as APNWAP still counts as wap.
            if (extra != null && extra.toLowerCase().endsWith("wap")) {
                return NETTYPE_CMWAP;
            }
            return NETTYPE_CMNET;
        }
        // Any other connected type, for example Bluetooth or VPN, is reported as CMNET.
        return NETTYPE_CMNET;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
