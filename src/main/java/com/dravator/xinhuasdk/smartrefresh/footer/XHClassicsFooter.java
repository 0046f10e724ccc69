package com.dravator.xinhuasdk.smartrefresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.xinhuasdk.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The app's classic "load more" footer: SmartRefreshLayout's ClassicsFooter with the texts in
 * Chinese, whatever the device language. Subclasses may change the protected texts (e.g.
 * mTextNothing) and override setNoMoreData.
 */
public class XHClassicsFooter extends ClassicsFooter {

    public XHClassicsFooter(Context context) {
        this(context, null);
    }

    public XHClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPulling = context.getString(R.string.xinhuasdk_footer_pulling);
        mTextRelease = context.getString(R.string.xinhuasdk_footer_release);
        mTextLoading = context.getString(R.string.xinhuasdk_footer_loading);
        mTextRefreshing = context.getString(R.string.xinhuasdk_footer_refreshing);
        mTextFinish = context.getString(R.string.xinhuasdk_footer_finish);
        mTextFailed = context.getString(R.string.xinhuasdk_footer_failed);
        mTextNothing = context.getString(R.string.xinhuasdk_footer_nothing);
        if (mTitleText != null) {
            mTitleText.setText(mNoMoreData ? mTextNothing : mTextPulling);
        }
    }
}
