/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled, while horizontal scrolling keeps the grid's normal behavior.
 */
package com.dravator.user.mvp.ui.widget.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CantScrollGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the manager scrolls like a plain grid until setScrollEnabled(false) is
     * called.
     */
    private boolean isScrollEnabled = true;

    public CantScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CantScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CantScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Both the flag and the base check must pass. A horizontal grid already gets false from super,
     * so for such a grid the flag changes nothing.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
