/*
 * Decodes a QR code from a web image and reports on the main thread through AnalyzeCallback.
 * analyzeQrCodeInImage first decodes the image itself, either the base64 payload of a data:image
 * URI or a bitmap fetched through QRCodeUtil.getBitmap, on the io scheduler. A null result or an
 * error falls back to analyzeQrCodeByDisplayView. That method draws displayView, cuts a strip
 * QR_CODE_HEIGHT pixels tall around the press point and decodes the strip. So the image path never
 * reports failure itself; only the fallback does. The isClickImg overloads tell whether a
 * long-pressed point in a platform or Tencent WebView is an image.
 */
package com.dravator.xinhuasdk.qrcode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dravator.xinhuasdk.qrcode.scan.QRCodeDecoder;
import com.dravator.xinhuasdk.qrcode.scan.QRCodeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe:  二维码解析
 */
public class CodeUtils {


    /**
     * Height in pixels of the horizontal strip cut around the press point for screenshot decoding.
     */
    public static final int QR_CODE_HEIGHT = 400;

    //解析的回调
    public interface AnalyzeCallback {
        /**
         * Receives the decoded text, never null, from either the image itself or the screenshot
         * strip.
         */
        void onAnalyzeSuccess(String result);

        /**
         * Reached only from the screenshot fallback: when the view is null, no strip can be made,
         * or the strip holds no code.
         */
        void onAnalyzeFailed();
    }

    @SuppressLint("CheckResult")
    public static void analyzeQrCodeInImage(final String imageUrl, final AnalyzeCallback callback) {
        // With a null displayView, any fallback fails at once through onAnalyzeFailed.
        analyzeQrCodeInImage(imageUrl, null, 0, 0, callback);
    }

    @SuppressLint("CheckResult")
    public static void analyzeQrCodeInImage(final String imageUrl, final View displayView, float pressX, float pressY, final AnalyzeCallback callback) {
        // An empty URL returns without calling the callback at all.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // data:image URIs are decoded from their base64 payload; anything else is fetched through
        // QRCodeUtil.getBitmap. Both run on the io scheduler and report on the main thread.
        if (imageUrl.startsWith("data:image")) {
            Observable.just(imageUrl)
                    .map(url -> QRCodeDecoder.syncDecodeQRCode(QRCodeUtil.getBase64Bitmap(url)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // With a null callback the result is dropped, and no fallback runs.
                        if (callback != null) {
                            // A null result or an error does not fail directly. It falls back to
                            // decoding a screenshot strip of displayView.
                            if (result != null) {
                                callback.onAnalyzeSuccess(result);
                            } else {
                                analyzeQrCodeByDisplayView(displayView, pressX, pressY, callback);
                            }
                        }
                    }, throwable -> {
                        // A fetch or base64 error is treated like a missing code and goes to the
                        // screenshot fallback.
                        if (callback != null) {
                            analyzeQrCodeByDisplayView(displayView, pressX, pressY, callback);
                        }
                    });
        } else {
            Observable.just(imageUrl)
                    .map(url -> QRCodeDecoder.syncDecodeQRCode(QRCodeUtil.getBitmap(url)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (callback != null) {
                            if (result != null) {
                                callback.onAnalyzeSuccess(result);
                            } else {
                                analyzeQrCodeByDisplayView(displayView, pressX, pressY, callback);
                            }
                        }
                    }, throwable -> {
                        if (callback != null) {
                            analyzeQrCodeByDisplayView(displayView, pressX, pressY, callback);
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public static void analyzeQrCodeByDisplayView(final View displayView, float pressX, float pressY, final AnalyzeCallback callback) {
        // This failure is reported synchronously on the calling thread, not through the
        // main-thread scheduler.
        if (displayView == null) {
            if (callback != null) {
                callback.onAnalyzeFailed();
            }
            return;
        }
        // The view is drawn on the calling thread. Only the decode itself moves to io.
        final Bitmap bitmapByDisplayView = getBitmapByDisplayView(displayView, pressX, pressY);
        if (bitmapByDisplayView == null) {
            if (callback != null) {
                callback.onAnalyzeFailed();
            }
            return;
        }
        // The strip is recycled once the stream ends, on success or error. The callback gets only
        // the string, so no caller holds the bitmap.
        Observable.just(bitmapByDisplayView)
                .map(bitmap -> QRCodeDecoder.syncDecodeQRCode(bitmapByDisplayView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(bitmapByDisplayView::recycle)
                .subscribe(result -> {
                    if (callback != null) {
                        if (result != null) {
                            callback.onAnalyzeSuccess(result);
                        } else {
                            callback.onAnalyzeFailed();
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onAnalyzeFailed();
                    }
                });
    }

    //把View转换成Bitmap,截取点击位置的二维码
    public static Bitmap getBitmapByDisplayView(View displayView, float pressX, float pressY) {
        if (displayView == null) {
            return null;
        }
        // The screenshot covers the view's full current size. A view with zero width or height
        // cannot produce a bitmap here.
        Bitmap bitmap = Bitmap.createBitmap(displayView.getWidth(), displayView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first so transparent areas decode as a light background.
        canvas.drawColor(Color.WHITE);
        displayView.draw(canvas);

        // Example: pressY 100 gives startY -100, clamped to 0, height 400. With a view 1000 tall
        // and pressY 900, startY is 700 and the height shrinks to 300.
        int startY = (int) pressY - QR_CODE_HEIGHT / 2;
        int currH = QR_CODE_HEIGHT;
        int bitmapHeight = bitmap.getHeight();
        if (startY < 0) {
            startY = 0;
        }
        // Clamping the top to 0 and the bottom to the bitmap height keeps the crop inside the
        // screenshot.
        if (startY + currH > bitmapHeight) {
            currH = bitmapHeight - startY;
        }
        // Only the height is cropped. The strip keeps the view's full width, so the press X
        // coordinate is not used.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, startY, bitmap.getWidth(), currH);
        // The full screenshot is freed right after cropping, so only the strip stays in memory.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return createBitmap;
    }


    /**
     * 判断webView点击的是否是Img
     */
    public static boolean isClickImg(WebView webView) {
        if (webView == null) {
            return false;
        }
        // The hit test result describes the element under the most recent touch, so this is
        // meaningful inside a long-press handler.
        WebView.HitTestResult result = webView.getHitTestResult();
        if (null == result) {
            return false;
        }
        // A bare image or an image inside a link counts. A text link or other content returns
        // false.
        return result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    /**
     * 判断TencentWebView点击的是否是Img
     */
    public static boolean isClickImg(com.tencent.smtt.sdk.WebView tencentWebView) {
        if (tencentWebView == null) {
            return false;
        }
        // Same check against the Tencent WebView hit-test types, with null view or null result
        // giving false.
        com.tencent.smtt.sdk.WebView.HitTestResult tencentResult = tencentWebView.getHitTestResult();
        if (null == tencentResult) {
            return false;
        }
        return tencentResult.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE
                || tencentResult.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                || tencentResult.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }


}
