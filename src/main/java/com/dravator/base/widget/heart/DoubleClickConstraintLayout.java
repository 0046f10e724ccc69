package com.dravator.base.widget.heart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that tells a single tap from a double tap on its free area (children that
 * handle touches themselves keep them). A single tap is reported only once it is clear no second
 * tap follows (the system double-tap timeout); a double tap reports only the double tap.
 */
public class DoubleClickConstraintLayout extends ConstraintLayout {

    private View.OnClickListener mOnDoubleClickListener;
    private View.OnClickListener mOnSimpleClickListener;
    private final GestureDetector mGestureDetector;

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
                if (mOnSimpleClickListener != null) {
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
