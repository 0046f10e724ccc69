/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime. While the flag is
 * off, canScrollVertically reports false. Otherwise it defers to the superclass, so a horizontal
 * grid still reports false.
 */
package com.dravator.base.upload;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CantScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Defaults to true, so the grid behaves like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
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
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

}
