/*
 * Maps the active connection to the one-character network code sent with requests. The
 * ConnectivityManager type picks wifi or mobile, and for mobile the TelephonyManager subtype picks
 * the generation. A failure, a missing service or an unlisted case gives "0".
 */
package com.dravator.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type in the code the request envelope (BaseParam.clientNet) uses.
 */
public class NetWorkUtils {

    /**
     * The codes are strings, as they are sent; there is no "4".
     */
    public static final String NET_UNKNOWN = "0";
    public static final String NET_2G = "1";
    public static final String NET_3G = "2";
    public static final String NET_4G = "3";
    public static final String NET_WIFI = "5";

    private NetWorkUtils() {
    }

    /**
     * "5" wifi (and ethernet), "1" 2G, "2" 3G, "3" 4G or newer, "0" unknown or offline.
     */
    public static String getNetworkTypeCode(Context context) {
        NetworkInfo info;
        // Reading network state needs ACCESS_NETWORK_STATE; without it the SecurityException
        // becomes "0" instead of reaching the caller.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return NET_UNKNOWN;
        }
        // A network that exists but is not yet connected also counts as "0".
        if (info == null || !info.isConnected()) {
            return NET_UNKNOWN;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported as wifi, since it has no code of its own.
            case ConnectivityManager.TYPE_ETHERNET:
                return NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // For example, a mobile network with subtype HSPAP gives "2" and one with LTE
                // gives "3".
                return mobileType(info.getSubtype());
            default:
                // Other types, such as Bluetooth or VPN, give "0".
                return NET_UNKNOWN;
        }
    }

    private static String mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                // the code has no value of its own for 5G
                return NET_4G;
            // Subtypes not listed, including NETWORK_TYPE_UNKNOWN, give "0".
            default:
                return NET_UNKNOWN;
        }
    }
}
