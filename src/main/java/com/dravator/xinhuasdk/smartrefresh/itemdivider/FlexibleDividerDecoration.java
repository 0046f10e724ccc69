package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration whose look can vary by position: a drawable (fixed or per position) or a
 * colour (fixed or per position), with a size per position. Dividers go after every item except
 * the last unless showLastDivider(); showFirstDivider() adds one before the first item too. In a
 * grid, "last" means the last row for horizontal dividers and the last column for vertical ones.
 * <p>
 * Subclasses say where a divider goes (getDividerBound) and how much room it takes
 * (setItemOffsets).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    public interface ColorProvider {
        /**
         * Colour of the divider after the item at position.
         */
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        /**
         * Drawable of the divider after the item at position.
         */
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        /**
         * Thickness in pixels of the divider after the item at position.
         */
        int dividerSize(int position, RecyclerView parent);
    }

    protected final ColorProvider mColorProvider;
    protected final DrawableProvider mDrawableProvider;
    protected final SizeProvider mSizeProvider;
    protected final boolean mShowFirstDivider;
    protected final boolean mShowLastDivider;
    private final boolean mUseDrawable;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        if (builder.drawableProvider != null) {
            mUseDrawable = true;
            mDrawableProvider = builder.drawableProvider;
            mColorProvider = null;
        } else if (builder.colorProvider != null) {
            mUseDrawable = false;
            mColorProvider = builder.colorProvider;
            mDrawableProvider = null;
        } else {
            mUseDrawable = false;
            final int color = builder.color;
            mColorProvider = (position, parent) -> color;
            mDrawableProvider = null;
        }
        if (builder.sizeProvider != null) {
            mSizeProvider = builder.sizeProvider;
        } else if (builder.sizeSet) {
            final int size = builder.size;
            mSizeProvider = (position, parent) -> size;
        } else {
            mSizeProvider = null;
        }
        mShowFirstDivider = builder.showFirstDivider;
        mShowLastDivider = builder.showLastDivider;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Bounds of the divider after the child (before it when first is true).
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size, boolean first);

    /**
     * Sets the room for the divider after the item (and before it when it also has a first one).
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size, boolean addFirst, boolean addAfter);

    /**
     * Whether the item is in the last line that this kind of divider follows.
     */
    protected abstract boolean isInLastLine(int position, RecyclerView parent, int itemCount);

    /**
     * Whether the item is in the first line that this kind of divider follows.
     */
    protected abstract boolean isInFirstLine(int position, RecyclerView parent);

    protected int getDividerSize(int position, RecyclerView parent) {
        if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        }
        if (mUseDrawable) {
            Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
            if (drawable != null) {
                int intrinsic = getIntrinsicSize(drawable);
                if (intrinsic > 0) {
                    return intrinsic;
                }
            }
        }
        return DEFAULT_SIZE;
    }

    /**
     * The drawable's intrinsic thickness in the divider's direction.
     */
    protected abstract int getIntrinsicSize(Drawable drawable);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int itemCount = state.getItemCount();
        boolean addAfter = mShowLastDivider || !isInLastLine(position, parent, itemCount);
        boolean addFirst = mShowFirstDivider && isInFirstLine(position, parent);
        setItemOffsets(outRect, position, parent, getDividerSize(position, parent), addFirst, addAfter);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int size = getDividerSize(position, parent);
            if (size <= 0) {
                continue;
            }
            if (mShowFirstDivider && isInFirstLine(position, parent)) {
                drawDivider(c, getDividerBound(position, parent, child, size, true), position, parent, child);
            }
            if (mShowLastDivider || !isInLastLine(position, parent, itemCount)) {
                drawDivider(c, getDividerBound(position, parent, child, size, false), position, parent, child);
            }
        }
    }

    private void drawDivider(Canvas c, Rect bounds, int position, RecyclerView parent, View child) {
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        mBounds.set(bounds);
        // Follow the item while it is animated or dragged.
        mBounds.offset((int) child.getTranslationX(), (int) child.getTranslationY());
        if (mUseDrawable) {
            Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
            if (drawable != null) {
                drawable.setBounds(mBounds);
                drawable.draw(c);
            }
        } else {
            mPaint.setColor(mColorProvider.dividerColor(position, parent));
            if (mPaint.getAlpha() != 0) {
                c.drawRect(mBounds, mPaint);
            }
        }
    }

    protected static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    /**
     * Row (group) index of the position in a grid, or the position itself in a list.
     */
    protected static int getGroupIndex(int position, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            return glm.getSpanSizeLookup().getSpanGroupIndex(position, glm.getSpanCount());
        }
        return position;
    }

    /**
     * Column (span) index of the position in a grid, 0 in a list.
     */
    protected static int getSpanIndex(int position, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            return glm.getSpanSizeLookup().getSpanIndex(position, glm.getSpanCount());
        }
        return 0;
    }

    protected static int getSpanSize(int position, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanSizeLookup().getSpanSize(position);
        }
        return 1;
    }

    /**
     * Shared builder; B is the concrete builder so calls chain in any order.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        protected final Context mContext;
        protected final Resources mResources;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private int color = 0xFFE5E5E5;
        private int size;
        private boolean sizeSet;
        private boolean showFirstDivider;
        private boolean showLastDivider;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public B color(@ColorInt final int color) {
            this.color = color;
            this.colorProvider = null;
            this.drawableProvider = null;
            return (B) this;
        }

        public B colorResId(@ColorRes int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public B colorProvider(ColorProvider provider) {
            this.colorProvider = provider;
            this.drawableProvider = null;
            return (B) this;
        }

        /**
         * A drawable (or colour) resource drawn as every divider.
         */
        public B drawable(@DrawableRes int id) {
            final Drawable drawable = ContextCompat.getDrawable(mContext, id);
            return drawableProvider((position, parent) -> drawable);
        }

        public B drawableProvider(DrawableProvider provider) {
            this.drawableProvider = provider;
            this.colorProvider = null;
            return (B) this;
        }

        public B sizeResId(@DimenRes int sizeId) {
            this.size = mResources.getDimensionPixelSize(sizeId);
            this.sizeSet = true;
            this.sizeProvider = null;
            return (B) this;
        }

        public B sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (B) this;
        }

        public B showFirstDivider() {
            this.showFirstDivider = true;
            return (B) this;
        }

        public B showLastDivider() {
            this.showLastDivider = true;
            return (B) this;
        }
    }
}
