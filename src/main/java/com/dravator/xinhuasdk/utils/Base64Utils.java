package com.dravator.xinhuasdk.utils;

import android.util.Base64;

/**
 * Describe: Base64 编解码（不换行）
 */
public class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Returns an empty string for null input.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
