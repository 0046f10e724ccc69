/*
 * Shows the camera preview in a child SurfaceView and runs one frame at a time through a chain:
 * requestFrame on the main thread, a one-shot preview callback, a decode task on a HandlerThread,
 * then a result task back on the main thread. The camera opens only when scanning has been started
 * and the surface exists, whichever of startScan and surfaceCreated comes last. stopScan and
 * surfaceDestroyed both release the camera and the decode thread.
 */
package com.dravator.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.qrcode.scan.QRCodeDecoder;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Camera preview of the scan screens: while scanning it takes a preview frame every scan delay
 * and decodes it off the main thread (QRCodeDecoder) until a code is found, which goes to the
 * listener on the main thread. Also switches the flashlight.
 */
public class ScanView extends FrameLayout implements SurfaceHolder.Callback {

    public interface OnScanListener {
        void onScanResult(String result);
    }

    private static final String TAG = "ScanView";
    private static final int DEFAULT_SCAN_DELAY = 500;

    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private boolean surfaceReady;
    private boolean scanning;
    private int scanDelay = DEFAULT_SCAN_DELAY;
    private OnScanListener listener;

    /**
     * Asks the camera for just the next preview frame; being one-shot, no further frame arrives
     * until this runs again. The checks turn a request that is still queued after stopScan or a
     * release into a no-op.
     */
    private final Runnable requestFrame = new Runnable() {
        @Override
        public void run() {
            if (scanning && camera != null) {
                camera.setOneShotPreviewCallback((data, cam) -> decode(data, cam));
            }
        }
    };

    public ScanView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    /**
     * @param delay milliseconds between two decoded frames; 0 or less keeps the default
     */
    public void setScanDelay(int delay) {
        // For example, 0 or -5 gives 500 ms, and 300 gives 300 ms.
        scanDelay = delay > 0 ? delay : DEFAULT_SCAN_DELAY;
    }

    public void startScan() {
        scanning = true;
        openCamera();
    }

    public void stopScan() {
        scanning = false;
        // Drops a next-frame request that postDelayed has already queued.
        mainHandler.removeCallbacks(requestFrame);
        releaseCamera();
    }

    public void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Applies a mode only if the camera lists it as supported. With no camera open, before the
     * surface exists or after stopScan, it does nothing.
     */
    private void setTorch(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "flashlight", e);
        }
    }

    private void openCamera() {
        // Reached from both startScan and surfaceCreated. The camera check keeps a repeated call
        // from opening a second camera.
        if (!scanning || !surfaceReady || camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates the preview a fixed 90 degrees clockwise, whatever the device orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera", e);
            // Sets camera back to null so that a later openCamera can try again. The decode thread
            // does not exist yet at this point.
            releaseCamera();
            return;
        }
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        mainHandler.post(requestFrame);
    }

    private void decode(byte[] data, Camera cam) {
        if (decodeHandler == null || data == null) {
            return;
        }
        // Reads the size now, while the camera is still open; the decode task may run after
        // releaseCamera.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(() -> {
            String result = null;
            try {
                YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Builds a JPEG of the whole NV21 frame at quality 80, then decodes it back to a
                // Bitmap for QRCodeDecoder.
                image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, out);
                byte[] jpeg = out.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                result = bitmap == null ? null : QRCodeDecoder.syncDecodeQRCode(bitmap);
            } catch (RuntimeException e) {
                Log.w(TAG, "decode", e);
            }
            // A result still null, from a failed bitmap or a caught exception, leads to the next
            // frame being requested.
            final String found = result;
            mainHandler.post(() -> {
                // Once scanning is off, a late result is dropped and no new frame is requested.
                if (!scanning) {
                    return;
                }
                if (found != null) {
                    // Releases the camera before calling the listener; the listener may call
                    // startScan to scan again.
                    stopScan();
                    if (listener != null) {
                        listener.onScanResult(found);
                    }
                } else {
                    mainHandler.postDelayed(requestFrame, scanDelay);
                }
            });
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // Clears a pending one-shot callback so that no frame is delivered during
                // teardown.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            // Runs even if stopping the preview threw.
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            // Tasks already queued still finish, and their results meet the scanning check. A null
            // decodeHandler makes decode ignore frames that arrive later.
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Leaves scanning as it is, so the next surfaceCreated reopens the camera and scanning
        // resumes.
        surfaceReady = false;
        releaseCamera();
    }
}
