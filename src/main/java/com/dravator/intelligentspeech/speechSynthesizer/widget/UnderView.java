/*
 * Tracks one touch gesture through two handlers. onInterceptTouchEvent records the down point and
 * takes the gesture from the children once it becomes a rightward horizontal drag. onTouchEvent
 * then moves the view with the finger, and on up or cancel release() animates the view out or
 * back. The down coordinates and mDragging are shared by both handlers, and both fall back to
 * FrameLayout behaviour while no movable view is set.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Slide-to-unlock container of the lock-screen player. It holds one movable view (setmMoveView)
 * that follows a horizontal drag to the right. Released beyond a third of the width it slides out
 * and MoveListen.onFinish is called; otherwise it slides back.
 */
public class UnderView extends FrameLayout {

    /**
     * Used for both the slide-out and the slide-back animation.
     */
    private static final long ANIMATION_DURATION = 200;

    private View mMoveView;
    private MoveListen mMoveListen;
    /**
     * Minimum travel in pixels before a move counts as a drag; read once from the system
     * configuration in the constructor.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Once true, onInterceptTouchEvent keeps returning true so the rest of the gesture goes to
     * onTouchEvent; cleared on each down and on up or cancel.
     */
    private boolean mDragging;

    public UnderView(@NonNull Context context) {
        this(context, null);
    }

    public UnderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the movable view; the view is added to this container.
     */
    public void setmMoveView(View moveView) {
        if (mMoveView != null) {
            removeView(mMoveView);
        }
        mMoveView = moveView;
        if (moveView != null) {
            // Reset so that a view slid out earlier starts again at the left edge.
            moveView.setTranslationX(0);
            addView(moveView);
        }
    }

    public void setMoveListen(MoveListen moveListen) {
        mMoveListen = moveListen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no movable view, every gesture is left to the children.
        if (mMoveView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a 16 px slop: dx 20 with dy 5 takes over; dx 20 with dy 25, or dx
                // -30, does not.
                float dx = ev.getX() - mDownX;
                // Only a mainly horizontal move to the right is taken over from the children.
                if (dx > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMoveView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // Reached when no child consumed the down; returning true keeps the following events
            // of the gesture here.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                // Follows the finger relative to the down point, clamped at 0 so the view never
                // moves left of its start: down at 100 and move to 60 gives 0, move to 250 gives
                // 150.
                mMoveView.setTranslationX(Math.max(0, event.getX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                // Other actions, such as a second pointer, get the FrameLayout default.
                return super.onTouchEvent(event);
        }
    }

    private void release() {
        int width = getWidth();
        // A width of 0 (not yet laid out) always slides back. Example: width 900 gives a threshold
        // of 300; release at 320 slides out to 900, release at 280 slides back to 0.
        if (width > 0 && mMoveView.getTranslationX() > width / 3f) {
            mMoveView.animate().translationX(width).setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Runs after the view reaches full width; a missing listener just
                            // leaves the view slid out.
                            if (mMoveListen != null) {
                                mMoveListen.onFinish();
                            }
                        }
                    }).start();
        } else {
            // The view reuses one ViewPropertyAnimator, so the slide-out listener is cleared here;
            // otherwise a slide-back would also call onFinish.
            mMoveView.animate().translationX(0).setDuration(ANIMATION_DURATION).setListener(null).start();
        }
    }

    /**
     * Called once the movable view has been slid out.
     */
    public interface MoveListen {
        void onFinish();
    }
}
