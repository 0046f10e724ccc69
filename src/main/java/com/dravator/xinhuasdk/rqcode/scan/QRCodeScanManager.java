package com.dravator.xinhuasdk.rqcode.scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.HToast;

/**
 * Starts QR code scanning for a result:
 * <pre>
 * QRCodeScanManager.Builder(fragmentOrActivity).openScan().forResult(requestCode);
 * </pre>
 * Scanning is done by a scanner app that handles the ZXing scan intent (ACTION_SCAN); the text is
 * returned in the result under EXTRA_RESULT (see parseResult). Without such an app a toast says
 * so and nothing starts.
 */
public class QRCodeScanManager {

    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String EXTRA_RESULT = "SCAN_RESULT";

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
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            HToast.show(R.string.xinhuasdk_no_scanner);
            return;
        }
        try {
            if (mFragment != null && mFragment.isAdded()) {
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                mActivity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            HToast.show(R.string.xinhuasdk_no_scanner);
        }
    }

    /**
     * The scanned text in a scan result, or null.
     */
    public static String parseResult(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT);
    }
}
