// Stand-in for the contrarywind WheelView library 4.1.x (not served by any registry here): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

/**
 * A simple vertical wheel: shows the current item in the middle between two divider lines with
 * a few items above and below. Dragging moves by whole items when the finger lifts, a tap on an
 * item above or below selects it. The listener is told when the user changes the item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    public enum DividerType {
        FILL, WRAP
    }

    private final Paint mOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private DividerType mDividerType = DividerType.FILL;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextXOffset;
    private String mLabel;
    private boolean mCenterLabel = true;

    private float mScrollOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mOutPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOutPaint.setColor(0xFFA8A8A8);
        mCenterPaint.setColor(0xFF2A2A2A);
        mDividerPaint.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Selects the item without telling the listener.
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mScrollOffset = 0;
        invalidate();
    }

    /**
     * The selected index, 0 when there are no items.
     */
    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        return mCyclic ? ((mCurrentItem % count) + count) % count : Math.max(0, Math.min(mCurrentItem, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * Text size in dp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            float px = size * getResources().getDisplayMetrics().density;
            mOutPaint.setTextSize(px);
            mCenterPaint.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mOutPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            mDividerType = dividerType;
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            mLineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setTextXOffset(int textXOffset) {
        mTextXOffset = textXOffset;
        invalidate();
    }

    /**
     * A unit shown after the items, e.g. "年".
     */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /**
     * True: the label follows the middle item only; false: it follows every item.
     */
    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    /**
     * The item at position index (which may be out of range when cyclic), or null.
     */
    private String itemText(int index, boolean center) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (mCyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = mAdapter.getItem(index);
        String text = item instanceof Integer
                ? String.format(Locale.getDefault(), "%02d", (Integer) item) : String.valueOf(item);
        if (mLabel != null && !mLabel.isEmpty() && (center || !mCenterLabel)) {
            text += mLabel;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        int count = itemsCount();
        for (int i = 0; i < count; i++) {
            String text = itemText(i, true);
            if (text != null) {
                maxWidth = Math.max(maxWidth, mCenterPaint.measureText(text));
            }
        }
        int desiredWidth = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + mTextXOffset;
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;

        int shift = Math.round(mScrollOffset / itemHeight);
        float rest = mScrollOffset - shift * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        int centerIndex = getCurrentItem() - shift;
        for (int i = -half; i <= half; i++) {
            String text = itemText(centerIndex + i, i == 0);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            canvas.drawText(text, centerX, y + baselineShift, i == 0 ? mCenterPaint : mOutPaint);
        }

        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP) {
            String text = itemText(centerIndex, true);
            float textWidth = text == null ? 0 : mCenterPaint.measureText(text);
            float pad = mCenterPaint.getTextSize() / 2f;
            left = Math.max(0, centerX - textWidth / 2f - pad);
            right = Math.min(getWidth(), centerX + textWidth / 2f + pad);
        }
        canvas.drawLine(left, top, right, top, mDividerPaint);
        canvas.drawLine(left, bottom, right, bottom, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mDragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                if (!mCyclic) {
                    int current = getCurrentItem();
                    float max = current * itemHeight;
                    float min = (current - (itemsCount() - 1)) * itemHeight;
                    mScrollOffset = Math.max(min, Math.min(max, mScrollOffset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    target = getCurrentItem() - Math.round(mScrollOffset / itemHeight);
                } else {
                    target = getCurrentItem() + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    performClick();
                }
                mScrollOffset = 0;
                mDragging = false;
                select(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                mDragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(int target) {
        int count = itemsCount();
        int old = getCurrentItem();
        if (mCyclic) {
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(target, count - 1));
        }
        mCurrentItem = target;
        invalidate();
        if (target != old && mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(target);
        }
    }
}
