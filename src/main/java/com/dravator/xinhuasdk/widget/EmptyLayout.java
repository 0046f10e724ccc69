/*
 * A centred vertical placeholder that shows a loading, error or no-data state over a page, using
 * an inflated layout with a progress bar, an image and a text. mErrorState holds the current
 * state. setErrorType sets it and the matching child visibility and content. setDrawableNoData and
 * setNoDataContent store custom no-data content and refresh the children only while a no-data
 * state shows, so the next setErrorType picks the values up either way. onClick reads the same
 * state to decide whether a tap reaches the listener.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.R;

/**
 * 页面状态视图：网络错误、加载中、无数据，或隐藏。
 * <p>
 * setErrorType switches the state. Error and no-data states are clickable and report clicks to the
 * listener from setOnLayoutClickListener (callers usually switch to loading and reload there).
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    /**
     * No data, with the text asking to tap to reload.
     */
    public static final int NODATA_ENABLE_CLICK = 3;
    /**
     * The app's lists pass 4 for their normal state (the layout hidden) and 5 for a refresh that
     * left them empty.
     */
    public static final int NODATA = 5;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar mProgress;
    private ImageView mImage;
    private TextView mText;
    private View.OnClickListener mListener;

    /**
     * Starts as HIDE_LAYOUT, so onClick ignores taps until setErrorType picks another state.
     */
    private int mErrorState = HIDE_LAYOUT;
    /**
     * Used only by the two no-data states; the error state always shows the built-in icon.
     */
    private int mDrawableNoData = R.drawable.xinhuasdk_empty_icon;
    /**
     * Null or empty means the built-in no-data string is shown, as getNoDataText decides.
     */
    private String mNoDataContent;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.xinhuasdk_empty_layout, this);
        mProgress = findViewById(R.id.xinhuasdk_empty_progress);
        mImage = findViewById(R.id.xinhuasdk_empty_image);
        mText = findViewById(R.id.xinhuasdk_empty_text);
        // The whole layout is the click target; onClick filters taps by state instead of the
        // listener being added and removed.
        setOnClickListener(this);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public void setDrawableNoData(@DrawableRes int resId) {
        this.mDrawableNoData = resId;
        // Only refreshes the image while a no-data state is showing; otherwise the value waits for
        // the next setErrorType.
        if (mErrorState == NODATA || mErrorState == NODATA_ENABLE_CLICK) {
            mImage.setImageResource(resId);
        }
    }

    public void setNoDataContent(String content) {
        this.mNoDataContent = content;
        if (mErrorState == NODATA || mErrorState == NODATA_ENABLE_CLICK) {
            mText.setText(getNoDataText());
        }
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * One of NETWORK_ERROR, NETWORK_LOADING, NODATA_ENABLE_CLICK, NODATA or HIDE_LAYOUT. Every state
     * but HIDE_LAYOUT makes the view visible.
     */
    public void setErrorType(int type) {
        mErrorState = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mImage.setVisibility(VISIBLE);
                mImage.setImageResource(R.drawable.xinhuasdk_empty_icon);
                mText.setVisibility(VISIBLE);
                mText.setText(R.string.xinhuasdk_empty_error);
                setClickable(true);
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                mProgress.setVisibility(VISIBLE);
                mImage.setVisibility(GONE);
                mText.setVisibility(VISIBLE);
                mText.setText(R.string.xinhuasdk_loading);
                // Loading is not clickable, and onClick also drops taps in this state.
                setClickable(false);
                break;
            case NODATA:
            case NODATA_ENABLE_CLICK:
                setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mImage.setVisibility(VISIBLE);
                mImage.setImageResource(mDrawableNoData);
                mText.setVisibility(VISIBLE);
                mText.setText(getNoDataText());
                // Both no-data states behave the same here; they differ only in the constant
                // callers pass.
                setClickable(true);
                break;
            case HIDE_LAYOUT:
            // Unknown types are normalised to HIDE_LAYOUT, so setErrorType(9) stores 4, hides the
            // view and makes getErrorState return HIDE_LAYOUT.
            default:
                mErrorState = HIDE_LAYOUT;
                setVisibility(GONE);
                break;
        }
    }

    private String getNoDataText() {
        return TextUtils.isEmpty(mNoDataContent) ? getContext().getString(R.string.xinhuasdk_empty_no_data) : mNoDataContent;
    }

    @Override
    public void onClick(View v) {
        // Drops taps while loading or hidden, so a tap cannot start a second reload while one is
        // in progress.
        if (mErrorState == NETWORK_LOADING || mErrorState == HIDE_LAYOUT) {
            return;
        }
        if (mListener != null) {
            mListener.onClick(v);
        }
    }
}
