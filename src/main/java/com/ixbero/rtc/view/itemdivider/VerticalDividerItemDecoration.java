/*
 * Adds vertical divider lines between items of a horizontal RecyclerView. getItemOffsets reserves
 * size pixels at each side that gets a line, and onDraw paints a filled rect into that same space.
 * Both apply the same position rules, so the two must change together. The Builder collects size,
 * color and the first/last flags, and the paint's color is fixed at build time.
 */
package com.ixbero.rtc.view.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的竖直分割线：每项右侧一条(最后一项只在 showLastDivider 时有)，showFirstDivider 时
 * 第一项左侧也有一条。线宽 size，颜色 color，高度与该项相同。
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;
    /**
     * paint and bounds are reused for every line drawn, so onDraw allocates nothing per frame.
     */
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    private VerticalDividerItemDecoration(Builder builder) {
        this.size = builder.size;
        this.showFirstDivider = builder.showFirstDivider;
        this.showLastDivider = builder.showLastDivider;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed have no adapter position and get no space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int itemCount = state.getItemCount();
        int left = position == 0 && showFirstDivider ? size : 0;
        // Example with 3 items and size 2: positions 0 and 1 get 2 pixels on the right, and
        // position 2 gets them only with showLastDivider.
        int right = position < itemCount - 1 || showLastDivider ? size : 0;
        outRect.set(left, 0, right, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a transparent color and a positive size the space is still reserved, leaving a
        // blank gap.
        if (paint.getColor() == Color.TRANSPARENT || size <= 0) {
            return;
        }
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Adding translationX keeps the lines moving with their items during animations.
            int left = child.getLeft() + Math.round(child.getTranslationX());
            int right = child.getRight() + Math.round(child.getTranslationX());
            if (position == 0 && showFirstDivider) {
                // The first line fills the left offset just before the item, from the child's top
                // to its bottom.
                bounds.set(left - size, child.getTop(), left, child.getBottom());
                c.drawRect(bounds, paint);
            }
            if (position < itemCount - 1 || showLastDivider) {
                bounds.set(right, child.getTop(), right + size, child.getBottom());
                c.drawRect(bounds, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int size;
        /**
         * Color defaults to transparent and size to 0 until set, so a Builder given neither draws
         * no lines and reserves no space.
         */
        @ColorInt
        private int color = Color.TRANSPARENT;
        private boolean showFirstDivider;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder sizeResId(@DimenRes int sizeId) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder showFirstDivider() {
            this.showFirstDivider = true;
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
