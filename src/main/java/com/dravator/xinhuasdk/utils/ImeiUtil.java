package com.dravator.xinhuasdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * Describe: 设备标识
 * <p>
 * Uses the telephony device id where the system still hands it out (below Android 10 with
 * READ_PHONE_STATE granted), then ANDROID_ID, then a random id made once and kept in preferences.
 * The result is cached for the process.
 */
public class ImeiUtil {

    private static final String KEY_DEVICE_UUID = "KEY_XINHUASDK_DEVICE_UUID";
    private static String sDeviceId;

    private ImeiUtil() {
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static synchronized String getIMEI(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String id = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (Exception ignored) {
                // Some systems throw even with the permission granted.
            }
        }
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = DataHelper.getStringSF(context, KEY_DEVICE_UUID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                DataHelper.setStringSF(context, KEY_DEVICE_UUID, id);
            }
        }
        sDeviceId = id;
        return id;
    }
}
