/*
 * Two-level pull-down header that keeps its inner classic header hidden until a pull-down starts.
 * It hides that header again when the layout goes back to idle, or when the second level finishes.
 * It moves the inner header itself, by translating or resizing that header's view according to the
 * view's own spinner style. It reports a fixed-front style to the layout.
 */
package com.dravator.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class ThemeDetailTwoLevelHeader extends TwoLevelHeader {
    private ClassicsHeader classicsHeader;

    public ThemeDetailTwoLevelHeader(Context context) {
        super(context);
    }

    public ThemeDetailTwoLevelHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a ClassicsHeader inner header is tracked; with any other kind, classicsHeader stays
        // null and onStateChanged leaves visibility untouched.
        if (mRefreshHeader instanceof ClassicsHeader) {
            classicsHeader = (ClassicsHeader) mRefreshHeader;
            classicsHeader.setVisibility(GONE);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (null != classicsHeader) {
            if (newState == RefreshState.PullDownToRefresh) {
                classicsHeader.setVisibility(VISIBLE);
            }
            // Hides the header both on a return to None and on the TwoLevel to TwoLevelFinish step
            // out of the second level.
            if (newState == RefreshState.None || (oldState == RefreshState.TwoLevel && newState == RefreshState.TwoLevelFinish)) {
                classicsHeader.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void moveSpinner(int spinner) {
        final RefreshInternal header = mRefreshHeader;
        // Skips repeated spinner values and does nothing when no inner header is set.
        if (mSpinner != spinner && header != null) {
            mSpinner = spinner;
            final SpinnerStyle style = header.getSpinnerStyle();
            // Translating styles shift the view by the spinner, for example 120 moves it down
            // 120px. Scaling styles instead move its bottom edge to top plus max(0, spinner), so
            // -30 gives zero height.
            if (style == SpinnerStyle.Translate || style == SpinnerStyle.FixedFront) {
                header.getView().setTranslationY(spinner);
            } else if (style.scale) {
                View headerView = header.getView();
                headerView.layout(headerView.getLeft(), headerView.getTop(), headerView.getRight(), headerView.getTop() + Math.max(0, spinner));
            }
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }
}
