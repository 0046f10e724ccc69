package com.dravator.zxing;

/**
 * Told what a photo picked from the album decoded to, before the scan screen returns it.
 */
public interface XYScanPhotoCallback {

    /**
     * @param result the decoded text, or null when the photo holds no code
     */
    void onPhotoScanResult(String result);
}
