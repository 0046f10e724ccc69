/*
 * Load-more footer that shows a "nothing more" title and hides its arrow once the layout reports
 * no more data. Setting the flag back to false restores the pulling title and the arrow. The
 * "nothing more" text can be replaced from a string resource or a plain string.
 */
package com.dravator.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;

public class CommonClassicFooter extends XHClassicsFooter {

    public CommonClassicFooter(Context context) {
        super(context);
    }

    public CommonClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag actually changes, so repeated calls with the same value leave
        // the view alone. It reports true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrow = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrow.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrow.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    /**
     * Only stores the text; it shows up the next time setNoMoreData switches to true.
     */
    public void setNoMoreDataText(int textId) {
        setNoMoreDataText(getContext().getString(textId));
    }

    public void setNoMoreDataText(String text) {
        mTextNothing = text;
    }
}
