/*
 * Shows text in a vertical pair of TextViews: the content, and a switch line below it that appears
 * only when the text measures more than mMaxCollapsedLines lines. setText and taps only set flags
 * and request layout, and onMeasure does the real work. It measures the full text once, then
 * limits the lines and labels the switch according to mCollapsed. mRelayout restricts that
 * two-pass measure to the first measure after each change, so later measures keep the current max
 * lines.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.R;

/**
 * 可展开的文本：超过 maxCollapsedLines 行时折叠，并显示"展开"/"收起"开关。
 * <p>
 * Tapping the text or the switch toggles it. setText collapses it again. Attributes:
 * xinhuasdk_etvMaxCollapsedLines (default 3), xinhuasdk_etvTextSize, xinhuasdk_etvTextColor.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 3;

    private final TextView mContent;
    private final TextView mToggle;
    private int mMaxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;
    /**
     * Starts collapsed; only setText and toggle change it.
     */
    private boolean mCollapsed = true;
    /**
     * True while onMeasure still has to recount lines; it is cleared as soon as that measure
     * starts.
     */
    private boolean mRelayout = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The default is 14sp converted to pixels, matching the COMPLEX_UNIT_PX sizes set below.
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        int textColor = Color.parseColor("#666666");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.xinhuasdk_ExpandableTextView);
            mMaxCollapsedLines = a.getInt(R.styleable.xinhuasdk_ExpandableTextView_xinhuasdk_etvMaxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
            textSize = a.getDimension(R.styleable.xinhuasdk_ExpandableTextView_xinhuasdk_etvTextSize, textSize);
            textColor = a.getColor(R.styleable.xinhuasdk_ExpandableTextView_xinhuasdk_etvTextColor, textColor);
            a.recycle();
        }
        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mContent.setTextColor(textColor);
        // Puts an ellipsis at the end of the last shown line when the max lines cut the text.
        mContent.setEllipsize(TextUtils.TruncateAt.END);
        // Adds 4dp, converted to pixels, between lines.
        mContent.setLineSpacing(4 * getResources().getDisplayMetrics().density, 1f);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggle = new TextView(context);
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mToggle.setTextColor(Color.parseColor("#3F7FBF"));
        mToggle.setGravity(Gravity.END);
        mToggle.setVisibility(GONE);
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContent.setOnClickListener(v -> toggle());
        mToggle.setOnClickListener(v -> toggle());
    }

    public void setText(@Nullable CharSequence text) {
        mCollapsed = true;
        mRelayout = true;
        mContent.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return mContent.getText();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    private void toggle() {
        // Text that fits has no visible switch, so a tap on it does nothing instead of flipping
        // mCollapsed.
        if (mToggle.getVisibility() != VISIBLE) {
            return;
        }
        mCollapsed = !mCollapsed;
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view is not recounted, and mRelayout stays set, so the recount happens on the
        // first measure after the view becomes visible.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measure the full text first to learn whether it needs folding at all.
        mToggle.setVisibility(GONE);
        // Without lifting the limit, getLineCount would report at most the old maximum, e.g. 3,
        // and a longer text could never be found to need folding.
        mContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits keeps the switch hidden and this first measure stands; for example, 3
        // lines with the default of 3 stays unfolded.
        if (mContent.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        // When expanded, the unlimited max lines from above stay in place, so the full text shows
        // with the collapse label under it.
        if (mCollapsed) {
            mContent.setMaxLines(mMaxCollapsedLines);
        }
        mToggle.setText(mCollapsed ? R.string.xinhuasdk_expand : R.string.xinhuasdk_collapse);
        mToggle.setVisibility(VISIBLE);
        // Measured again because the switch is now visible and the content may have lost lines,
        // and both change the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
