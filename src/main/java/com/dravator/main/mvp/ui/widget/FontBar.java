/*
 * Bottom panel with a seek bar that sets a stored font size from 1 to 4. show reads the saved size
 * from MainUtils and moves the bar to its stop. Releasing the thumb snaps it to the nearest of
 * four stops and saves the new size through MainUtils; the IFontSizeCallBack is called only when
 * that size differs from the last one used. An optional row of four hint labels highlights the
 * current size in the theme color, and mFontSize, mLastUsedFontSize and isShow are shared between
 * show, the seek listener and the animation listener.
 */
package com.dravator.main.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.base.util.BaseUtils;
import com.dravator.main.MainUtils;
import com.dravator.main.R;

public class FontBar extends FrameLayout {
    public static final int H5_FONT_SMALL = 1;
    public static final int H5_FONT_STANDARD = 2;
    public static final int H5_FONT_BIG = 3;
    public static final int H5_FONT_BIGGER = 4;
    private Context mContext;
    private View parentView;
    private TextView mTvSmall, mTvStandard, mTvBig, mTvBigger;
    /**
     * Last progress reported by onProgressChanged, read when the touch ends to choose the stop.
     */
    private int seekPosition;
    private int mFontSize = 2;
    /**
     * Size in effect before the current drag; onStopTrackingTouch compares against it so that
     * releasing on the same stop does not call the callback.
     */
    private int mLastUsedFontSize = 2;
    private boolean isShow = false;
    private Animation animBottomIn;
    private Animation animBottomOut;
    private SeekBar seekBar;
    private IFontSizeCallBack callBack;
    private boolean showFonIndicatorText;
    private LinearLayout llFontIndicatorTextContainer;

    public FontBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be read before init, which uses showFonIndicatorText to show or hide the hint row.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontBar);
        showFonIndicatorText = typedArray.getBoolean(R.styleable.FontBar_showFonIndicatorText, false);
        typedArray.recycle();
        init(context);
    }

    public FontBar(Context context) {
        this(context, null);
    }

    public FontBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        this.mContext = context;
        // Inflated without a parent, added to this FrameLayout and started hidden; the seek bar
        // below is found through this view only because parentView has been added by then.
        parentView = LayoutInflater.from(context).inflate(R.layout.view_font_bar, null);
        this.addView(parentView);
        parentView.setVisibility(View.GONE);
        llFontIndicatorTextContainer = parentView.findViewById(R.id.ll_font_size_hint);
        if (showFonIndicatorText) {
            llFontIndicatorTextContainer.setVisibility(VISIBLE);
        } else {
            llFontIndicatorTextContainer.setVisibility(GONE);
        }
        mTvSmall = parentView.findViewById(R.id.tvFontSmall);
        mTvStandard = parentView.findViewById(R.id.tvFontStandard);
        mTvBig = parentView.findViewById(R.id.tvFontBig);
        mTvBigger = parentView.findViewById(R.id.tvFontBigger);
        animBottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        animBottomOut.setFillAfter(true);
        animBottomOut.setAnimationListener(new AnimListener());

        animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());

        seekBar = findViewById(R.id.fontSeekBar);
        seekBar.setEnabled(true);
        // The range 0 to 1000 holds four stops at 0, 333, 666 and 1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekPosition = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thresholds 167, 500 and 833 lie about midway between stops, so a release
                // goes to the nearest one: for example, 600 is below 833 but not below 500, giving
                // progress 666 and size 3.
                if (seekPosition < 167) {
                    seekBar.setProgress(0);
                    mFontSize = 1;
                } else if (seekPosition < 500) {
                    seekBar.setProgress(333);
                    mFontSize = 2;
                } else if (seekPosition < 833) {
                    seekBar.setProgress(666);
                    mFontSize = 3;
                } else {
                    seekBar.setProgress(1000);
                    mFontSize = 4;
                }
                // The size is saved and the hints updated on every release, even when the size is
                // unchanged.
                MainUtils.setFontSize(mContext, mFontSize);
                changeIndicatorColor(mFontSize);
                if (callBack != null && mLastUsedFontSize != mFontSize)
                    callBack.updateFontSize(mFontSize);
                mLastUsedFontSize = mFontSize;
            }
        });
    }

    /**
     * A stored value outside 1 to 4 resets the bar to the standard stop and mFontSize to 2 without
     * saving it. mLastUsedFontSize keeps the invalid value, so the first release afterwards always
     * counts as a change.
     */
    public void show(boolean needAnim) {
        visible();
        if (needAnim) startAnimation(animBottomIn);
        mFontSize = MainUtils.getFontSize(mContext);
        mLastUsedFontSize = mFontSize;
        switch (mFontSize) {
            case H5_FONT_SMALL:
                seekBar.setProgress(0);
                break;
            case H5_FONT_STANDARD:
                seekBar.setProgress(333);
                break;
            case H5_FONT_BIG:
                seekBar.setProgress(666);
                break;
            case H5_FONT_BIGGER:
                seekBar.setProgress(1000);
                break;
            default:
                seekBar.setProgress(333);
                mFontSize = 2;
                break;
        }
        changeIndicatorColor(mFontSize);
    }

    /**
     * Does nothing when the hint row is hidden. Otherwise all four labels reset to black_common
     * and one takes the theme color; any size other than 1, 2 or 3 highlights the biggest.
     */
    private void changeIndicatorColor(int fontSize) {
        if (!showFonIndicatorText) {
            return;
        }
        mTvSmall.setTextColor(ContextCompat.getColor(mContext, R.color.black_common));
        mTvStandard.setTextColor(ContextCompat.getColor(mContext, R.color.black_common));
        mTvBig.setTextColor(ContextCompat.getColor(mContext, R.color.black_common));
        mTvBigger.setTextColor(ContextCompat.getColor(mContext, R.color.black_common));
        if (fontSize == H5_FONT_SMALL)
            mTvSmall.setTextColor(BaseUtils.getThemeColor(mContext));
        else if (fontSize == H5_FONT_STANDARD)
            mTvStandard.setTextColor(BaseUtils.getThemeColor(mContext));
        else if (fontSize == H5_FONT_BIG)
            mTvBig.setTextColor(BaseUtils.getThemeColor(mContext));
        else
            mTvBigger.setTextColor(BaseUtils.getThemeColor(mContext));
    }

    /**
     * Sets isShow before showing the panel; AnimListener reads this flag when an animation ends.
     */
    public void visible() {
        isShow = true;
        parentView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        isShow = false;
        parentView.setVisibility(View.GONE);
    }

    public void setIFontSizeCallBack(IFontSizeCallBack callBack) {
        this.callBack = callBack;
    }

    public interface IFontSizeCallBack {
        void updateFontSize(int size);
    }

    private class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        /**
         * An end with isShow set only clears the flag and leaves the panel shown; an end with
         * isShow already false hides the panel.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            if (isShow) {
                isShow = false;
            } else {
                parentView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
