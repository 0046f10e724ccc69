/*
 * Draws a spinner whose animator counts from 0 to 12 once per cycle; the update listener turns
 * that count into a step and repaints only when the step changes, so the drawable redraws about
 * twelve times a second rather than on every animation frame. draw sizes everything from the
 * smaller side of the bounds and combines the paint colour's own alpha with the alpha from
 * setAlpha. After the loop it puts the paint's alpha back, so each frame starts from the colour
 * given to setColor.
 */
package com.dravator.base.widget.dialog;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * A spinning loading indicator: twelve spokes in a ring whose brightness turns one step at a time,
 * one turn a second. Grey until setColor; spins between start and stop.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private static final int SPOKES = 12;
    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator;
    private int mStep;
    private int mAlpha = 255;

    public ProgressDrawable() {
        mPaint.setColor(0xff999999);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mAnimator = ValueAnimator.ofInt(0, SPOKES);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            // ofInt(0, SPOKES) can report 12 at the end of a cycle, and the modulo folds that to
            // 0, so mStep always stays between 0 and 11.
            int step = (int) animation.getAnimatedValue() % SPOKES;
            if (step != mStep) {
                mStep = step;
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // For example, 48x48 bounds give a radius of 24, an inner end of 12, a stroke of 4 and an
        // outer end of 22.
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float radius = size / 2f;
        float inner = radius * 0.5f;
        // The stroke is kept at 1 pixel or more so tiny bounds still draw visible spokes.
        float stroke = Math.max(1f, radius / 6f);
        mPaint.setStrokeWidth(stroke);
        // The outer end is pulled in by half the stroke so the round cap stays inside the bounds.
        float outer = radius - stroke / 2f;
        int color = mPaint.getColor();
        // For example, a colour alpha of 255 and setAlpha(128) give a base alpha of 128.
        int baseAlpha = (color >>> 24) * mAlpha / 255;
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        for (int i = 0; i < SPOKES; i++) {
            // the spoke at the current step is brightest, the ones behind it fade out
            int age = (mStep - i + SPOKES) % SPOKES;
            // Age 0 gets the full base alpha and age 11 gets one twelfth of it; with a base of
            // 255, age 3 gives 255*9/12 = 191.
            mPaint.setAlpha(baseAlpha * (SPOKES - age) / SPOKES);
            canvas.drawLine(0, -inner, 0, -outer, mPaint);
            // The rotations add up across the loop, and restore() undoes them.
            canvas.rotate(360f / SPOKES);
        }
        canvas.restore();
        // Without this, the last spoke's faded alpha would stay in the paint, the next draw would
        // read it back through getColor, and the fading would compound on every frame.
        mPaint.setAlpha(color >>> 24);
    }

    @Override
    public int getIntrinsicWidth() {
        return defaultSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return defaultSize();
    }

    private static int defaultSize() {
        // The size is 24dp rounded to the nearest pixel, so a density of 2.75 gives 66.
        return (int) (DEFAULT_SIZE_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The guard keeps a second start from restarting a cycle that is already running.
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    @Override
    public void stop() {
        // Cancelling leaves mStep at its last value, so a stopped spinner keeps showing that step.
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}
