/*
 * Sizes a view to the visible part of its window, so content pushed up by an on-screen keyboard
 * stays reachable. A global-layout listener re-reads the visible frame on every layout pass and
 * changes the view's height only when that value changes.
 */
package com.dravator.base.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class PageResizeUtils {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    /**
     * The new instance is not returned and is referenced only by the listener it registers; a null
     * view registers nothing.
     */
    public static void assistActivity(View content) {
        new PageResizeUtils(content);
    }

    private PageResizeUtils(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass always sets the height. For example,
        // if the visible bottom drops from 2000 to 1200, the height becomes 1200 and a new layout
        // is requested.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
