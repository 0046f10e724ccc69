/*
 * Computes MD5 digests of text as hex strings. md5 does all the work, and getMD5 and get32MD5Str
 * only call it, so their results are identical.
 */
package com.dravator.xinhuasdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Describe: MD5 摘要。All methods return the 32 character lower-case hex digest of the UTF-8
 * bytes, and an empty string for null input.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte becomes two hex digits, high half first; the mask drops the sign bits
                // the shift keeps for negative bytes, so byte 0xAB (-85) gives 'a' then 'b'.
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // MessageDigest implementations must support MD5, so this only wraps a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5(String text) {
        return md5(text);
    }

    public static String get32MD5Str(String text) {
        return md5(text);
    }
}
