package com.dravator.xinhuasdk.qrcode.scan;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dravator.zxing.ScanConfig;
import com.dravator.zxing.ScanManager;

/**
 * Starts QR code scanning for a result:
 * <pre>
 * QRCodeScanManager.Builder(fragmentOrActivity).openScan().forResult(requestCode);
 * </pre>
 * Scanning is done by the app's own scan screen (com.dravator.zxing.ScanActivity: camera, or a
 * photo from the album); the text is returned in the result under ScanConfig.RESULT_KEY (see
 * parseResult).
 */
public class QRCodeScanManager {

    private final Activity mActivity;
    private final Fragment mFragment;
    private boolean mOpenScan;

    private QRCodeScanManager(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static QRCodeScanManager Builder(Fragment fragment) {
        return new QRCodeScanManager(fragment.getActivity(), fragment);
    }

    public static QRCodeScanManager Builder(Activity activity) {
        return new QRCodeScanManager(activity, null);
    }

    /**
     * Scan with the camera.
     */
    public QRCodeScanManager openScan() {
        mOpenScan = true;
        return this;
    }

    public void forResult(int requestCode) {
        if (!mOpenScan || mActivity == null) {
            return;
        }
        ScanManager manager = mFragment != null && mFragment.isAdded() ? new ScanManager(mFragment) : new ScanManager(mActivity);
        // the album button ("相册") shows only when asked for
        new ScanConfig(manager).setRightVisible(true).start(requestCode);
    }

    /**
     * The scanned text in a scan result, or null.
     */
    public static String parseResult(Intent data) {
        return data == null ? null : data.getStringExtra(ScanConfig.RESULT_KEY);
    }
}
