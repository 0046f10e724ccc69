/*
 * Builds the scan screen: a ScanView goes in as the bottom layer of the root layout, the
 * subclass's layout is inflated above it, and scanning is then driven by the camera permission and
 * the activity lifecycle. A camera hit and a decoded album photo both end in finishWithResult.
 * Photo decoding runs on an I/O thread, reports back on the main thread and also tells
 * XYScanUtil's photo callback. All Rx subscriptions share one CompositeDisposable, which onDestroy
 * clears.
 */
package com.dravator.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.xinhuasdk.qrcode.scan.QRCodeDecoder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the scan screens: the camera preview (scanView) under the screen's own layout
 * (getLayoutId), scanning while the screen is in front. A code found in the camera or in a photo
 * from the album is returned to the caller as RESULT_OK with the text under ScanConfig.RESULT_KEY.
 * The settings come in the intent under ScanConfig.CONFIG_KEY (defaults when absent).
 */
public abstract class ScanBaseActivity extends AppCompatActivity {

    /**
     * Request code for the album pick, matched in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 0x5C;

    protected Context context;
    protected ScanConfig scanConfig;
    protected ScanView scanView;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by the permission callback, which arrives after onCreate; onResume reads it so that
     * scanning restarts after a pause only once the camera is allowed.
     */
    private boolean cameraGranted;

    /**
     * The screen's own views, laid over the camera preview.
     */
    protected abstract int getLayoutId();

    /**
     * The root layout, a FrameLayout that takes the preview and the screen's views.
     */
    protected int getContentView() {
        return R.layout.zxing_activity_scan_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Missing settings fall back to a default ScanConfig, so later code never sees null here.
        scanConfig = getIntent().getParcelableExtra(ScanConfig.CONFIG_KEY);
        if (scanConfig == null) {
            scanConfig = new ScanConfig();
        }
        setContentView(getContentView());
        // The first child of the content frame is the top view of getContentView; it must be a
        // ViewGroup, because both the preview and the subclass layout are added to it.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        scanView = new ScanView(this);
        scanView.setScanDelay(scanConfig.getScanDelay());
        scanView.setOnScanListener(this::finishWithResult);
        // Index 0 puts the preview under everything inflated next.
        root.addView(scanView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getLayoutInflater().inflate(getLayoutId(), root, true);
        initWidget(savedInstanceState);
        // The first scan starts here once the permission arrives; on refusal a toast is shown and
        // the screen stays open without scanning.
        disposables.add(new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            cameraGranted = granted;
            if (granted) {
                scanView.startScan();
            } else {
                Toast.makeText(this, "需要相机权限才能扫码", Toast.LENGTH_SHORT).show();
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Finds and sets up the screen's views; scanView and scanConfig are ready.
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraGranted) {
            scanView.startScan();
        }
    }

    @Override
    protected void onPause() {
        // Stopped before the base pause every time, whether or not scanning was started.
        scanView.stopScan();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears pending permission and decode subscriptions so that their callbacks can't act on
        // a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Leaves without a result.
     */
    protected void finishActivity() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Shared by the camera scan listener and the album photo path; the caller reads the text under
     * ScanConfig.RESULT_KEY.
     */
    protected void finishWithResult(String result) {
        Intent data = new Intent();
        data.putExtra(ScanConfig.RESULT_KEY, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Asks to read the album, then lets the user pick a photo to decode.
     */
    protected void requestReadExternalStoragePermission() {
        disposables.add(new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_PHOTO);
            } else {
                Toast.makeText(this, "需要存储权限才能读取相册", Toast.LENGTH_SHORT).show();
            }
        }, Throwable::printStackTrace));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick with a content Uri is decoded; anything else, including
        // results for other request codes, is ignored here.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri photo = data.getData();
        disposables.add(Observable.fromCallable(() -> decodePhoto(photo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The empty string that decodePhoto returns for no code becomes null for the
                    // photo callback and for the toast branch.
                    String text = result.isEmpty() ? null : result;
                    // The photo callback hears every outcome (null for no code or for a failure)
                    // before the screen finishes.
                    XYScanPhotoCallback callback = XYScanUtil.getPhotoCallback();
                    if (callback != null) {
                        callback.onPhotoScanResult(text);
                    }
                    if (text != null) {
                        finishWithResult(text);
                    } else {
                        Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    e.printStackTrace();
                    XYScanPhotoCallback callback = XYScanUtil.getPhotoCallback();
                    if (callback != null) {
                        callback.onPhotoScanResult(null);
                    }
                    Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * The text of the code in the photo, or "" when there is none.
     */
    private String decodePhoto(Uri photo) throws Exception {
        // Decodes in two passes over the same Uri, opening it twice because the first stream is
        // used up: first bounds only, then pixels at a power-of-two sample size that brings both
        // sides to at most 1024. For example, 4000x3000 tries 1 and 2 (2000 is still too wide) and
        // settles on 4, giving about 1000x750.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(photo)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(photo)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // A photo that fails to decode into a bitmap counts as having no code.
        String result = bitmap == null ? null : QRCodeDecoder.syncDecodeQRCode(bitmap);
        // Returns an empty string rather than null, because RxJava 2 fromCallable turns a null
        // result into an error.
        return result == null ? "" : result;
    }
}
