/*
 * Lays out horizontal divider lines for a RecyclerView as the hooks of FlexibleDividerDecoration:
 * the bounds of each line, the item spacing it needs, which items sit in the first or last row,
 * and the line thickness taken from a drawable's height. Each line spans the child's full width
 * including its layout margins, minus any insets from the optional MarginProvider. The Builder
 * collects the margin provider and passes itself to the constructor.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal lines under the items of a vertical list or grid, inset by the left and right
 * margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Supplies per-position left and right insets in pixels, so different rows can have dividers
     * of different widths.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    /**
     * Null when the builder got no provider, so lines then span the child's whole width including
     * its margins.
     */
    private final MarginProvider mMarginProvider;
    /**
     * Reused by every getDividerBound call, so the returned Rect is overwritten by the next call
     * and must be used before then.
     */
    private final Rect mRect = new Rect();

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size, boolean first) {
        // Assumes the child's layout params are RecyclerView.LayoutParams, as for any RecyclerView
        // child.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: left 10 with leftMargin 4 gives 6, and a provider left margin of 8 moves it to
        // 14.
        int left = child.getLeft() - params.leftMargin;
        int right = child.getRight() + params.rightMargin;
        if (mMarginProvider != null) {
            left += mMarginProvider.dividerLeftMargin(position, parent);
            right -= mMarginProvider.dividerRightMargin(position, parent);
        }
        // When first is true the line sits above the child, ending at its top margin edge: top
        // 100, topMargin 0 and size 2 give y 98 to 100.
        if (first) {
            int bottom = child.getTop() - params.topMargin;
            mRect.set(left, bottom - size, right, bottom);
        } else {
            // Otherwise the line starts just below the child's bottom margin and is size pixels
            // tall.
            int top = child.getBottom() + params.bottomMargin;
            mRect.set(left, top, right, top + size);
        }
        return mRect;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size, boolean addFirst, boolean addAfter) {
        // Reserves size pixels above the item when a leading line is drawn and below it when a
        // trailing one is, leaving left and right at 0.
        outRect.set(0, addFirst ? size : 0, 0, addAfter ? size : 0);
    }

    @Override
    protected boolean isInLastLine(int position, RecyclerView parent, int itemCount) {
        // With no items every position counts as being in the last row.
        if (itemCount <= 0) {
            return true;
        }
        // An item is in the last row when it shares a group index with the final item, so all
        // cells of a partly filled last grid row match.
        return getGroupIndex(position, parent) == getGroupIndex(itemCount - 1, parent);
    }

    @Override
    protected boolean isInFirstLine(int position, RecyclerView parent) {
        // True for every item whose group index is 0, which covers the whole top row of a grid.
        return getGroupIndex(position, parent) == 0;
    }

    @Override
    protected int getIntrinsicSize(Drawable drawable) {
        // A horizontal line's thickness is the drawable's height.
        return drawable.getIntrinsicHeight();
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        /**
         * Null until marginProvider or marginResId is called; the last of those calls wins.
         */
        private MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
        }

        /**
         * The same inset on the left and right.
         */
        public Builder marginResId(@DimenRes int marginId) {
            // Resolved to pixels once, when this is called, and captured by the provider below.
            final int margin = mResources.getDimensionPixelSize(marginId);
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return margin;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return margin;
                }
            });
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
