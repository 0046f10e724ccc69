/*
 * Treats each touch sequence on the container as either a drag or a tap. onInterceptTouchEvent
 * takes every event, DOWN records the starting point, MOVE switches to dragging once the finger
 * passes touchSlop and then applies a clamped translation, and UP without a drag calls
 * performClick.
 */
package com.ixbero.rtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可用手指拖动的小窗容器(放视频画面)。拖动范围限制在父布局内；没有拖动的点按回调
 * {@link MoveViewClick#onClick(View)}，参数为本容器。子 view 不接收触摸事件。
 */
public class FingerMoveViewContainer extends FrameLayout {

    public interface MoveViewClick {
        void onClick(View v);
    }

    private final int touchSlop;
    private MoveViewClick moveViewClick;

    /**
     * Raw screen coordinates are used because the view's own coordinates shift as it moves.
     */
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;

    public FingerMoveViewContainer(Context context) {
        this(context, null);
    }

    public FingerMoveViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerMoveViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveViewClick(MoveViewClick moveViewClick) {
        this.moveViewClick = moveViewClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                // Returning true here is what keeps MOVE and UP coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the slop is passed, dragging stays on for the rest of the gesture and the
                // offset is the full distance: with touchSlop 24, a dx of 30 moves the view by 30,
                // not 6.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(downTranslationX + dx, downTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel never clicks; the view stays where the drag left it.
                dragging = false;
                return true;
            default:
                // Other actions, such as a second finger going down, go to FrameLayout.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Any OnClickListener runs first and MoveViewClick runs after it; when MoveViewClick is
        // set, the click always reports as handled.
        boolean handled = super.performClick();
        if (moveViewClick != null) {
            moveViewClick.onClick(this);
            return true;
        }
        return handled;
    }

    /**
     * 平移到 (translationX, translationY)，保持整个容器在父布局内。
     */
    private void moveTo(float translationX, float translationY) {
        // A view with no ViewGroup parent moves without clamping.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // The translation keeps the view between the parent's edges: with a parent 1080 wide,
            // left at 800 and right at 1000, x stays in -800..80.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
