package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * RelativeLayout with rounded corners (setRadius, in pixels) or a circle shape, clipping its
 * background and children. Attributes as RCImageView.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final RCHelper mHelper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.initAttrs(context, attrs);
    }

    public void setRadius(int radius) {
        mHelper.radius = radius;
        mHelper.refreshPath();
        invalidate();
    }

    public int getRadius() {
        return mHelper.radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mHelper.needClip()) {
            int save = canvas.save();
            mHelper.clip(canvas);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
        mHelper.drawStroke(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // draw() already clips when the view draws itself; a layout without a background may skip
        // draw() and come here directly.
        if (mHelper.needClip()) {
            int save = canvas.save();
            mHelper.clip(canvas);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
