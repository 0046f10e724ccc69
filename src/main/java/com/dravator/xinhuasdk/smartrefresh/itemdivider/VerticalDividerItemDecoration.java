package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical lines to the right of the items of a horizontal list, or between grid columns, inset by
 * the top and bottom margin.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Pixel inset applied to both the top and the bottom of every line; 0 unless the builder set
     * one.
     */
    private final int mMargin;
    /**
     * Shared and overwritten by each getDividerBound call, so callers use the result before the
     * next call.
     */
    private final Rect mRect = new Rect();

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mMargin = builder.margin;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size, boolean first) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: top 50, topMargin 0 and mMargin 6 put the line's top at 56.
        int top = child.getTop() - params.topMargin + mMargin;
        int bottom = child.getBottom() + params.bottomMargin - mMargin;
        // A first line sits left of the child, ending at its left margin edge; otherwise it starts
        // right of the right margin edge.
        if (first) {
            int right = child.getLeft() - params.leftMargin;
            mRect.set(right - size, top, right, bottom);
        } else {
            int left = child.getRight() + params.rightMargin;
            mRect.set(left, top, left + size, bottom);
        }
        return mRect;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size, boolean addFirst, boolean addAfter) {
        // Reserves size pixels on the left for a leading line and on the right for a trailing one,
        // leaving top and bottom at 0.
        outRect.set(addFirst ? size : 0, 0, addAfter ? size : 0, 0);
    }

    @Override
    protected boolean isInLastLine(int position, RecyclerView parent, int itemCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid, an item is last when it reaches the final span: span index 2 with span
            // size 1 and a span count of 3 gives 3 >= 3, so true.
            return getSpanIndex(position, parent) + getSpanSize(position, parent) >= getSpanCount(parent);
        }
        // Outside a grid only the final adapter position is last; with itemCount 0 any position
        // from -1 up passes.
        return position >= itemCount - 1;
    }

    @Override
    protected boolean isInFirstLine(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid every item in the first span of its row counts as first.
            return getSpanIndex(position, parent) == 0;
        }
        return position == 0;
    }

    @Override
    protected int getIntrinsicSize(Drawable drawable) {
        // A vertical line's thickness is the drawable's width.
        return drawable.getIntrinsicWidth();
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int margin;

        public Builder(Context context) {
            super(context);
        }

        /**
         * The same inset at the top and bottom.
         */
        public Builder marginResId(@DimenRes int marginId) {
            this.margin = mResources.getDimensionPixelSize(marginId);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
