/*
 * Produces a blurred background drawable from an image URL, or from a placeholder resource when
 * the URL is empty or Glide fails. blur shrinks the bitmap by SCALE and then runs boxBlur
 * horizontally and vertically twice, moving the pixels between two int arrays. Glide loads arrive
 * through a CustomTarget, while the empty-URL path runs synchronously.
 */
package com.ixbero.rtc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 视频关闭时的模糊头像背景。
 */
public class ImageCoverHelp {

    /**
     * 缩小倍数与模糊半径(缩小后的像素)
     */
    private static final int SCALE = 8;
    /**
     * The window spans up to 2 × 4 + 1 = 9 shrunk pixels, which is about 72 source pixels at SCALE
     * 8.
     */
    private static final int RADIUS = 4;

    private ImageCoverHelp() {
    }

    public interface OnCoverLoadListener {
        /**
         * 在主线程回调
         */
        void onCoverLoaded(Drawable drawable);
    }

    /**
     * 加载 url 的图片并模糊后回调；url 为空或加载失败时模糊 placeholder。placeholder 不是位图
     * (例如矢量图)时原样回调。
     */
    public static void loadBlurCoverBackground(Context context, String url, @DrawableRes int placeholder,
                                               OnCoverLoadListener listener) {
        // A finishing Activity gets no callback at all, so callers cannot rely on one arriving.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // This runs synchronously: the listener is called on the caller's thread before this
            // method returns.
            listener.onCoverLoaded(blurPlaceholder(context, placeholder));
            return;
        }
        // The target captures only the application context, the listener and the placeholder, not
        // the passed context.
        final Context appContext = context.getApplicationContext();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onCoverLoaded(new BitmapDrawable(appContext.getResources(), blur(resource)));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onCoverLoaded(blurPlaceholder(appContext, placeholder));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
                    }
                });
    }

    private static Drawable blurPlaceholder(Context context, @DrawableRes int placeholder) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), placeholder);
        // decodeResource yields null for resources that are not bitmaps, such as vector XML.
        if (bitmap == null) {
            return ContextCompat.getDrawable(context, placeholder);
        }
        return new BitmapDrawable(context.getResources(), blur(bitmap));
    }

    /**
     * 缩小后做两遍水平、垂直方向的盒式模糊，返回新的位图(原图不变)。
     */
    static Bitmap blur(Bitmap source) {
        // For a 400 × 300 image this gives 50 × 37; Math.max keeps each side at least 1 for images
        // smaller than 8 pixels.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        // copy yields a mutable ARGB_8888 bitmap, which setPixels needs, and it leaves source
        // untouched.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs across rows into buffer and then down columns back into pixels, so the
        // result ends in pixels; two box passes give each axis a tent-shaped weighting.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * 一维盒式模糊：每个像素取左右(或上下) RADIUS 范围内像素各通道的平均值，边缘取可用范围。
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int n = 0;
                // The window is clipped at the ends: with length 50, i = 0 sums k = 0..4 so n = 5,
                // while interior pixels sum 9 values.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int color = in[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha from sign-extending when its top bit is set.
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    n++;
                }
                // Each average is at most 255, so the shifted channels never overlap; the division
                // truncates.
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
