package com.dravator.xinhuasdk.qrcode.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the bitmaps that QR codes are decoded from. Both methods block; call them off the main
 * thread. They return null when the image can't be had.
 */
public class QRCodeUtil {

    private static final int TIMEOUT_MS = 15000;

    private QRCodeUtil() {
    }

    /**
     * Downloads and decodes the image at the url (http, https or file).
     */
    public static Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("file://")) {
            return BitmapFactory.decodeFile(url.substring("file://".length()));
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decodes a data uri such as "data:image/png;base64,iVBOR...".
     */
    public static Bitmap getBase64Bitmap(String dataUri) {
        if (TextUtils.isEmpty(dataUri)) {
            return null;
        }
        int comma = dataUri.indexOf(',');
        String payload = comma >= 0 ? dataUri.substring(comma + 1) : dataUri;
        try {
            byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
