package com.dravator.xinhuasdk.rqcode.scan;

import android.graphics.Bitmap;

/**
 * Decodes QR codes in bitmaps.
 * <p>
 * No barcode decoding library is part of the build, so no code is ever found: the result is
 * always null, which CodeUtils treats as "no QR code" (the decode row of the long-press dialog
 * then stays hidden). A decoder (e.g. ZXing's QRCodeReader on the bitmap's luminance) belongs here.
 */
public class QRCodeDecoder {

    private QRCodeDecoder() {
    }

    /**
     * Blocking; call it off the main thread. Returns the decoded text, or null when none is found.
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        return null;
    }
}
