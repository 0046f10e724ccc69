package com.dravator.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import timber.log.Timber;

/**
 * SmartRefreshLayout with its own nested scrolling handling.
 */
public class NestedFixedSmartRefreshLayout extends SmartRefreshLayout {


    public NestedFixedSmartRefreshLayout(Context context) {
        super(context);
    }

    public NestedFixedSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are taken, and only while enabled and at least one of
        // over-scroll drag, refresh or load-more is on.
        boolean accepted = isEnabled() && isNestedScrollingEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        accepted = accepted && (mEnableOverScrollDrag || mEnableRefresh || mEnableLoadMore);
        // Records that a nested scroll now owns the gesture; a refusal leaves an active one in place.
        mNestedInProgress = mNestedInProgress || accepted;
        Timber.e("accepted:%s", accepted ? "true" : "false");
        return accepted;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        mNestedParent.onNestedScrollAccepted(child, target, axes);
        // Dispatch up to the nested parent
        mNestedChild.startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        // Reset the counter of how much leftover scroll needs to be consumed.
        mTotalUnconsumed = mSpinner;
        mNestedInProgress = true;
        // Stops any running spinner animation as a fresh touch would, so the drag continues from
        // the current offset.
        interceptAnimatorByAction(MotionEvent.ACTION_DOWN);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // If you are dragging don't let any scroll go to any inner view
        int dyConsumed = 0;
        // The product is positive only when dy moves the spinner back toward zero; that part is
        // taken before the child scrolls. Example: spinner 30 and dy 50 consume 30 and pass 20 on;
        // dy 10 consumes 10 and leaves the spinner at 20.
        if (mTotalUnconsumed * dy > 0) {
            if (Math.abs(dy) > Math.abs(mTotalUnconsumed)) {
                dyConsumed = mTotalUnconsumed;
                mTotalUnconsumed = 0;
            } else {
                dyConsumed = dy;
                mTotalUnconsumed -= dy;
            }
            moveSpinnerInfinitely(mTotalUnconsumed);
        } else if (dy > 0 && mFooterLocked) {
            // While the footer is locked, every upward scroll pushes the spinner further negative
            // instead of reaching the child.
            mTotalUnconsumed -= dy;
            dyConsumed = dy;
            moveSpinnerInfinitely(mTotalUnconsumed);
        }

        // Now let our nested parent consume the leftovers
        mNestedChild.dispatchNestedPreScroll(dx, dy - dyConsumed, consumed, null);
        // Added after the dispatch, because the child helper resets consumed before letting the
        // outer parent fill in its share.
        consumed[1] += dyConsumed;
    }

    @Override
    public void onNestedScroll(@NonNull final View target, final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed) {
        // Dispatch up to the nested parent first
        boolean lastResult = mNestedChild.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, mParentOffsetInWindow);

        // This is a bit of a hack. Nested Scrolling works from the bottom up, and as we are
        // sometimes between two nested scrolling views, we need a way to be able to know when any
        // nested scrolling parent has stopped handling events. We do that by using the
        // 'offset in window 'functionality to see if we have been moved from the event.
        // This is a decent indication of whether we should take over the event stream or not.
        final int dy = dyUnconsumed + mParentOffsetInWindow[1];
        // Negative dy pulls the header, positive the footer; once the spinner is already off zero
        // the boundary check is skipped so the drag keeps going.
        if (dy < 0 && (mEnableRefresh || mEnableOverScrollDrag) && (mTotalUnconsumed != 0
                || mScrollBoundaryDecider == null || mScrollBoundaryDecider.canRefresh(mRefreshContent.getView())) ||
                dy > 0 && (mEnableLoadMore || mEnableOverScrollDrag) && (mTotalUnconsumed != 0
                || mScrollBoundaryDecider == null || mScrollBoundaryDecider.canLoadMore(mRefreshContent.getView()))) {
            // Pulling state is set only when idle or already opening, so a running refresh or load
            // is not overwritten.
            if (mViceState == RefreshState.None || mViceState.isOpening) {
                mKernel.setState(dy > 0 ? RefreshState.PullUpToLoad : RefreshState.PullDownToRefresh);
                // If no outer parent took the leftovers, stop our parent from intercepting so the
                // drag stays here.
                if (!lastResult) {
                    ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
            // Leftover scroll moves the spinner against dy. Example: dy -20 with no prior offset
            // gives spinner 20.
            moveSpinnerInfinitely(mTotalUnconsumed -= dy);
        }
        // A downward scroll the child consumed releases the footer lock.
        if (mFooterLocked && dyConsumed < 0 ) {
            mFooterLocked = false;
        }

    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // With the footer locked, upward flings are swallowed; otherwise this layout's fling gets
        // first try, then the outer parent.
        return (mFooterLocked && velocityY > 0) || startFlingIfNeed(-velocityY)
                || mNestedChild.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Dispatch up to the nested parent first
        return mNestedChild.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        // Finish the spinner for nested scrolling if we ever consumed any
        // unconsumed nested scroll
        mNestedParent.onStopNestedScroll(target);
        mNestedInProgress = false;
        // Reset before settling so the next nested scroll starts counting from zero.
        mTotalUnconsumed = 0;
        overSpinner();
        // Dispatch up our nested parent
        mNestedChild.stopNestedScroll();
        Timber.e("onStopNestedScroll mNestedInProgress:%s", mNestedInProgress ? "true" : "false");
    }

}
