// Stand-in for the CircleProgress library's DonutProgress (the served 1.1.0 lacks setText): only the members this app calls.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring whose arc shows progress / max, starting at the top and going clockwise, with a text in
 * the middle.
 */
public class DonutProgress extends View {
    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;
    private String mText;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(strokeWidth);
        mUnfinishedPaint.setColor(Color.argb(0x66, 0xcc, 0xcc, 0xcc));
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(strokeWidth);
        mFinishedPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            mProgress = Math.min(mProgress, mMax);
            invalidate();
        }
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mFinishedPaint.getStrokeWidth() / 2f;
        mRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (mRect.width() <= 0 || mRect.height() <= 0) {
            return;
        }
        canvas.drawOval(mRect, mUnfinishedPaint);
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mFinishedPaint);
        if (mText != null && !mText.isEmpty()) {
            float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mText, mRect.centerX(), baseline, mTextPaint);
        }
    }
}
