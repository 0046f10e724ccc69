package com.dravator.base.widget.heart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that tells a single tap from a double tap. A double tap anywhere on it is
 * reported, also where a child (a video's surface) takes the touches itself; a single tap is
 * reported only on its free area, once it is clear no second tap follows (the system double-tap
 * timeout).
 */
public class DoubleClickConstraintLayout extends ConstraintLayout {

    private View.OnClickListener mOnDoubleClickListener;
    private View.OnClickListener mOnSimpleClickListener;
    private final GestureDetector mGestureDetector;
    /** Whether the last touch went to the free area rather than to a child. */
    private boolean mTouchedFreeArea;

    public DoubleClickConstraintLayout(Context context) {
        this(context, null);
    }

    public DoubleClickConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleClickConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnSimpleClickListener != null && mTouchedFreeArea) {
                    mOnSimpleClickListener.onClick(DoubleClickConstraintLayout.this);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onClick(DoubleClickConstraintLayout.this);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnDoubleClickListener(View.OnClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnSimpleClickListener(View.OnClickListener listener) {
        mOnSimpleClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchedFreeArea = false;
        }
        mGestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchedFreeArea = true;
        super.onTouchEvent(event);
        return true;
    }
}
