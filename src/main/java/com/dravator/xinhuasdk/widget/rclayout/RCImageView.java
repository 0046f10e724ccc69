/*
 * Draws the ImageView through an RCHelper clip and adds the helper's stroke on top. Attributes are
 * read once in the constructor, and each size change rebuilds the path. The setters rebuild the
 * path and ask for a redraw.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners (setRadius, in pixels) or a circle shape, clipping the image
 * and its background. Attributes: xinhuasdk_rcRadius, xinhuasdk_rcRoundAsCircle,
 * xinhuasdk_rcStrokeWidth, xinhuasdk_rcStrokeColor.
 */
public class RCImageView extends AppCompatImageView {

    private final RCHelper mHelper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.initAttrs(context, attrs);
    }

    /**
     * Takes effect at once if the view already has a size; otherwise onSizeChanged builds the path
     * later.
     */
    public void setRadius(int radius) {
        mHelper.radius = radius;
        mHelper.refreshPath();
        invalidate();
    }

    public int getRadius() {
        return mHelper.radius;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mHelper.roundAsCircle = roundAsCircle;
        mHelper.refreshPath();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw() rather than onDraw() also clips the background. restoreToCount
        // returns the canvas to its state before this save.
        if (mHelper.needClip()) {
            int save = canvas.save();
            mHelper.clip(canvas);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
        // Drawn after the restore so the stroke is not cut by the path it follows; the half-width
        // inset keeps it inside the view.
        mHelper.drawStroke(canvas);
    }
}
