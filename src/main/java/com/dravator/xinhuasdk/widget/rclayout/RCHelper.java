/*
 * Holds one view's rounding settings and turns them into a clip path and a stroke. The owning view
 * fills the fields through initAttrs or setters, passes each new size to onSizeChanged, and calls
 * refreshPath after changing radius or roundAsCircle. When drawing, the view checks needClip, then
 * clips, draws and restores, and finally calls drawStroke on top.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dravator.xinhuasdk.R;

/**
 * Shared rounding for RCImageView and RCRelativeLayout: the clip path for the view's size, and an
 * optional stroke along it.
 */
class RCHelper {

    /**
     * Corner radius in pixels; it is ignored while roundAsCircle is set.
     */
    int radius;
    boolean roundAsCircle;
    int strokeWidth;
    /**
     * A colour of 0 turns the stroke off, just like a width of 0 or less.
     */
    int strokeColor;

    /**
     * Only refreshPath rebuilds this path, so changing radius or roundAsCircle without calling it
     * keeps the old shape.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWidth;
    private int mHeight;

    void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes, as for a view created in code, all four settings stay 0 or false,
        // which means no clip and no stroke.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.xinhuasdk_RCLayout);
        radius = a.getDimensionPixelSize(R.styleable.xinhuasdk_RCLayout_xinhuasdk_rcRadius, 0);
        roundAsCircle = a.getBoolean(R.styleable.xinhuasdk_RCLayout_xinhuasdk_rcRoundAsCircle, false);
        strokeWidth = a.getDimensionPixelSize(R.styleable.xinhuasdk_RCLayout_xinhuasdk_rcStrokeWidth, 0);
        strokeColor = a.getColor(R.styleable.xinhuasdk_RCLayout_xinhuasdk_rcStrokeColor, 0);
        a.recycle();
    }

    void onSizeChanged(int w, int h) {
        mWidth = w;
        mHeight = h;
        refreshPath();
    }

    void refreshPath() {
        mClipPath.reset();
        mRect.set(0, 0, mWidth, mHeight);
        if (roundAsCircle) {
            // The circle fits the shorter side: a 200x120 view gets r = 60 centred at (100, 60),
            // so the left and right ends are cut off.
            float r = Math.min(mWidth, mHeight) / 2f;
            mClipPath.addCircle(mWidth / 2f, mHeight / 2f, r, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
    }

    boolean needClip() {
        // Before the first size arrives the path is empty, and clipping to it would hide
        // everything, so clipping waits for a real size.
        return mWidth > 0 && mHeight > 0 && (roundAsCircle || radius > 0);
    }

    void clip(Canvas canvas) {
        canvas.clipPath(mClipPath);
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth <= 0 || strokeColor == 0 || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setColor(strokeColor);
        float half = strokeWidth / 2f;
        if (roundAsCircle) {
            canvas.drawCircle(mWidth / 2f, mHeight / 2f, Math.min(mWidth, mHeight) / 2f - half, mStrokePaint);
        } else {
            RectF rect = new RectF(half, half, mWidth - half, mHeight - half);
            canvas.drawRoundRect(rect, radius, radius, mStrokePaint);
        }
    }
}
