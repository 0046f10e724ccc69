package com.dravator.main.mvp.ui.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A full-size layer over a picture holding one bottom-aligned content view (the caption of a photo
 * set). The content starts at the "top fill" line: with setTopFill(0.7f) at most the lower 30 % of
 * the layer shows content, and a longer content is cut there and can be dragged up to read the
 * rest, then down again to the line. Touches outside the content pass through to the views below.
 */
public class HoverView extends FrameLayout {

    private float topFill;
    private boolean dragged;

    private final int touchSlop;
    private boolean tracking;
    private boolean dragging;
    private float downY;
    private float lastY;

    public HoverView(@NonNull Context context) {
        this(context, null);
    }

    public HoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Where the content may start, as a fraction of this view's height from its top (0 = the
     * whole height, 1 = nothing shown unless dragged). Puts the content back at that line.
     */
    public void setTopFill(float scale) {
        topFill = Math.max(0f, Math.min(1f, scale));
        dragged = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(restTranslation(content));
        }
    }

    public float getTopFill() {
        return topFill;
    }

    @Nullable
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Downward shift that brings a bottom-aligned content's top to the top-fill line; 0 when the
     * content fits below it.
     */
    private float restTranslation(View content) {
        float visible = (1f - topFill) * getHeight();
        return Math.max(0f, content.getHeight() - visible);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContent();
        if (content == null) {
            return;
        }
        float rest = restTranslation(content);
        if (dragged) {
            content.setTranslationY(Math.max(0f, Math.min(rest, content.getTranslationY())));
        } else {
            content.setTranslationY(rest);
        }
    }

    private boolean isOnContent(float y) {
        View content = getContent();
        return content != null && content.getVisibility() == VISIBLE
                && y >= content.getTop() + content.getTranslationY()
                && y <= content.getBottom() + content.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = isOnContent(ev.getY());
                dragging = false;
                downY = ev.getY();
                lastY = downY;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = isOnContent(event.getY());
                dragging = false;
                downY = event.getY();
                lastY = downY;
                // Only a touch on the content is kept; the picture below gets the others.
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking || content == null) {
                    return false;
                }
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float dy = event.getY() - lastY;
                    lastY = event.getY();
                    float rest = restTranslation(content);
                    content.setTranslationY(Math.max(0f, Math.min(rest, content.getTranslationY() + dy)));
                    dragged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = tracking;
                tracking = false;
                dragging = false;
                return handled;
            default:
                return tracking;
        }
    }
}
