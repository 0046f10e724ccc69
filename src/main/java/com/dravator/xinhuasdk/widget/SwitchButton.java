/*
 * Draws an on/off switch as a rounded track and a round white thumb. A single value, mProgress,
 * drives both the track colour and the thumb position. A tap goes through onClick and toggle into
 * animateTo, whose animator updates mProgress each frame and calls invalidate so onDraw repaints.
 * setChecked instead jumps mProgress straight to 0 or 1. Both paths share the listener and the
 * animator, and each cancels any running animation before it writes mProgress.
 */
package com.dravator.xinhuasdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 开关按钮。A tap toggles it with a short animation and reports the new state. setChecked changes
 * the state without animation and also reports a change.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton switchButton, boolean isChecked);
    }

    private static final int DEFAULT_CHECKED_COLOR = Color.parseColor("#4CD964");
    private static final int DEFAULT_UNCHECKED_COLOR = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    /**
     * The colour drawn at progress 1; at 0 the track uses mUncheckedColor, and values in between
     * are blended.
     */
    private int mCheckedColor = DEFAULT_CHECKED_COLOR;
    private int mUncheckedColor = DEFAULT_UNCHECKED_COLOR;
    /**
     * 0 is off and 1 is on; animated between them.
     */
    private float mProgress;
    /**
     * Kept so that a later toggle or setChecked can cancel the running animation before it
     * overwrites mProgress.
     */
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Cancelling first stops the running animation's next frame from overwriting the jump to 0
        // or 1.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = checked ? 1f : 0f;
        // The listener hears only real changes: two calls to setChecked(true) report once.
        boolean changed = mChecked != checked;
        mChecked = checked;
        invalidate();
        if (changed && mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        boolean checked = !mChecked;
        // The state flips at once and the listener is called as the animation starts, not when it
        // ends.
        mChecked = checked;
        animateTo(checked ? 1f : 0f);
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedColor(int color) {
        mCheckedColor = color;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Disabled switches ignore taps; setChecked still works on them.
        if (isEnabled()) {
            toggle();
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Animates from the current progress, not from 0 or 1, so a second tap mid-animation turns
        // the thumb back from where it is, for example from 0.4 back to 0.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The natural size is 51 by 31 dp plus padding, limited by the parent through resolveSize;
        // at density 3 that is 153 by 93 pixels plus padding.
        int w = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when padding leaves no room.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Keep a 51:31 track centred in the view.
        float trackH = Math.min(height, width * 31f / 51f);
        float trackW = trackH * 51f / 31f;
        left += (width - trackW) / 2f;
        top += (height - trackH) / 2f;
        float radius = trackH / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(mUncheckedColor, mCheckedColor, mProgress));
        mRect.set(left, top, left + trackW, top + trackH);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The thumb is inset by 6% of the track height, and the same inset sets the shadow's blur
        // and offset.
        float inset = trackH * 0.06f;
        float thumbR = radius - inset;
        // The thumb centre slides from left + radius at progress 0 to left + trackW - radius at
        // progress 1.
        float cx = left + radius + (trackW - 2 * radius) * mProgress;
        float cy = top + radius;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(inset, 0, inset / 2f, Color.argb(60, 0, 0, 0));
        canvas.drawCircle(cx, cy, thumbR, mPaint);
        // The shadow lives on the shared paint, so it is cleared before the next track draw or the
        // disabled overlay uses that paint.
        mPaint.clearShadowLayer();
        if (!isEnabled()) {
            // A translucent white rounded rectangle over the whole switch marks it as disabled.
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }

    /**
     * Linear blend per ARGB channel, truncated: channels 0 and 200 at ratio 0.5 give 100.
     */
    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
