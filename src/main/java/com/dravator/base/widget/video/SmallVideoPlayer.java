/*
 * Video player for cards and lists: it keeps the start button, loading bar, top and bottom
 * containers hidden and shows the bottom progress bar only for videos of 30 seconds or more. It
 * filters show requests in setViewShowState instead of changing the base layout, and it keeps the
 * thumbnail on screen in states 1 and 2 until a fade ends. A tap on the surface toggles playback.
 * An optional external start button, given through setSmallStartButton, is shown on pause and
 * hidden on play and on reset to normal.
 */
package com.dravator.base.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 小的视频播放 适用于卡片等列表类型使用
 */

public class SmallVideoPlayer extends CommonVideoPlayer {

    /**
     * Set from outside and may stay null, so every use checks it first.
     */
    private ImageView smallStartButton;

    public SmallVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmallVideoPlayer(Context context) {
        super(context);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // The thumbnail is made visible in init only when the current state is -1, 0 or 7.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        mTopContainer.setVisibility(GONE);

        //播放按钮是否显示
        mStartButton.setVisibility(GONE);

    }

    public String getVideoUrl() {
        return mOriginUrl;
    }


    /**
     * Each check drops only a request to show (or, for the thumbnail, to hide) and returns before
     * super, so hiding those views still works. For example, when getDuration() is 25000, a
     * request to show mBottomProgressBar is ignored; when it is 45000, the request goes through to
     * super.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view == mStartButton && visibility == VISIBLE) {
            //这些在控制状态的时候不可见
            return;
        }

        if (view == mLoadingProgressBar && visibility == VISIBLE) {
            //loading不可见
            return;
        }
        if (view == mBottomProgressBar && visibility == VISIBLE && getDuration() < 30000) {
            //不足三十秒不显示进度条
            return;
        }

        if (view == mTopContainer && visibility == VISIBLE) {
            //这些在控制状态的时候不可见
            return;
        }
        if (view == mBottomContainer && visibility == VISIBLE) {
            //这些在控制状态的时候不可见
            return;
        }
        // This block keeps the thumbnail visible in states 1 and 2; changeUiToPlayingShow hides it
        // by calling setVisibility directly, which does not pass through this filter.
        if (view == mThumbImageViewLayout && visibility == INVISIBLE &&
                (mCurrentState == 1 || mCurrentState == 2)) {
            //playing
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * 切换播放/暂停
     */
    public void togglePlay() {
        clickStartIcon();
    }

    @Override
    protected void touchSurfaceUp() {
        clickStartIcon();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // Done after super so that the thumbnail shows on the error screen, whatever super set
        // before.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    /**
     * 播放 播放完和开始逻辑
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The getAnimation() check stops a second call from restarting a fade that is already
        // running. The alpha goes from 1 to 0.2 over 250 ms, and then the view is hidden outright.
        if (mThumbImageViewLayout.getVisibility() == View.VISIBLE && mThumbImageViewLayout.getAnimation() == null) {
            AlphaAnimation anim = new AlphaAnimation(1f, 0.2f);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(250);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // setVisibility is called directly here rather than through setViewShowState,
                    // which would drop an INVISIBLE request while the state is 1 or 2.
                    mThumbImageViewLayout.setVisibility(View.INVISIBLE);
                    mThumbImageViewLayout.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mThumbImageViewLayout.startAnimation(anim);
        }
        if (smallStartButton != null)
            smallStartButton.setVisibility(GONE);
    }

    /**
     * 暂停
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (smallStartButton != null)
            smallStartButton.setVisibility(VISIBLE);
    }

    /**
     * 播放/暂停 地址未加载
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (smallStartButton != null)
            smallStartButton.setVisibility(GONE);
    }

    /**
     * 不需要更新底部进度
     */
    @Override
    protected void setSecondaryProgress(int secProgress) {

    }

    /**
     * 双击不使用
     */
    @Override
    protected void touchDoubleUp() {

    }

    public void setSmallStartButton(ImageView smallStartButton) {
        this.smallStartButton = smallStartButton;
    }
}
