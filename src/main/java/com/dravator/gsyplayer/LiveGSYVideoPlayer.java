package com.dravator.gsyplayer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.gsyplayer.progress.memory.VideoProgressMemoryManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * Base player of the app's videos (LoadingPlayer, MuteControlPlayer, CommonVideoPlayer,
 * SmallVideoPlayer). On top of the standard player it
 * <ul>
 * <li>can remember where each video was left and go on from there (setMemoryProgress, kept in
 * VideoProgressMemoryManager by address);</li>
 * <li>asks before playing over mobile data only as GSYWifiTipsManager allows
 * (startPlayLogicJudgeWifi and the start button);</li>
 * <li>can play in fullscreen only (setFullScreenPlay);</li>
 * <li>tells subclasses the duration once it is known (callVideoDuration), and hides the seek bar and
 * times of a live stream (callChangeLiveState, setProgressAndTimeShowState);</li>
 * <li>shows a short tip over the video when playing fails, unless switched off (setShowErrTip);</li>
 * <li>has a share button at the top right, hidden until a page shows it (getRightShareIcon).</li>
 * </ul>
 * Fields are set without initialisers on purpose: the base constructor runs init() before this
 * class's initialisers would.
 */
public class LiveGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Remember and restore the play position of this player's videos.
     */
    private boolean mMemoryProgress;
    private boolean mHideErrTip;
    private boolean mFullScreenPlay;
    private boolean mIsLive;
    /**
     * Seek bar, times and bottom bar are hidden (live stream).
     */
    private boolean mProgressAndTimeHidden;
    /**
     * Last duration passed to callVideoDuration; 0 until known.
     */
    private int mLastDuration;

    private ImageView mRightShareIcon;
    private TextView mErrTipView;

    public LiveGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveGSYVideoPlayer(Context context) {
        super(context);
    }

    public LiveGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ------------------------------------------------------------------ options

    public void setMemoryProgress(boolean memoryProgress) {
        mMemoryProgress = memoryProgress;
    }

    public boolean isMemoryProgress() {
        return mMemoryProgress;
    }

    /**
     * Whether a failed start shows the error tip over the video (default: it does).
     */
    public void setShowErrTip(boolean showErrTip) {
        mHideErrTip = !showErrTip;
        if (mHideErrTip && mErrTipView != null) {
            mErrTipView.setVisibility(GONE);
        }
    }

    /**
     * Starting playback opens the fullscreen copy and plays there; leaving fullscreen ends the
     * video's time on screen (callers release it in onQuitFullscreen).
     */
    public void setFullScreenPlay(boolean fullScreenPlay) {
        mFullScreenPlay = fullScreenPlay;
    }

    public boolean isFullScreenPlay() {
        return mFullScreenPlay;
    }

    public boolean isLive() {
        return mIsLive;
    }

    /**
     * The share button at the top right, GONE until the page shows it and sets its click.
     */
    public ImageView getRightShareIcon() {
        if (mRightShareIcon == null) {
            mRightShareIcon = createRightShareIcon();
        }
        return mRightShareIcon;
    }

    private ImageView createRightShareIcon() {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(android.R.drawable.ic_menu_share);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setContentDescription(getContext().getString(R.string.gsy_share));
        icon.setVisibility(GONE);
        int size = dp(40);
        int padding = dp(8);
        icon.setPadding(padding, padding, padding, padding);
        ViewGroup top = mTopContainer;
        if (top instanceof LinearLayout) {
            top.addView(icon, new LinearLayout.LayoutParams(size, size));
        } else if (top instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            top.addView(icon, params);
        } else if (top instanceof FrameLayout) {
            top.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        } else {
            addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return icon;
    }

    // ------------------------------------------------------------------ start

    /**
     * Plays at once on Wi-Fi, for a local file, or when the user already agreed to mobile data
     * (GSYWifiTipsManager); otherwise asks first through showWifiDialog.
     */
    public void startPlayLogicJudgeWifi() {
        if (needShowWifiTip()) {
            showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    protected boolean needShowWifiTip() {
        return mNeedShowWifiTip
                && GSYWifiTipsManager.isNeedShowWifiTip()
                && !TextUtils.isEmpty(mUrl)
                && !isLocalUrl(mUrl)
                && !NetworkUtils.isWifiConnected(getContext());
    }

    private static boolean isLocalUrl(String url) {
        return url.startsWith("file") || url.startsWith("/") || url.startsWith("content")
                || url.startsWith("android.resource") || url.startsWith("assets");
    }

    @Override
    public void startPlayLogic() {
        if (mFullScreenPlay && !mIfCurrentIsFullscreen) {
            GSYBaseVideoPlayer full = startWindowFullscreen(getContext(), true, true);
            if (full != null && full != this) {
                full.startPlayLogic();
                return;
            }
        }
        super.startPlayLogic();
    }

    /**
     * The start button asks about mobile data only as GSYWifiTipsManager allows.
     */
    @Override
    protected void clickStartIcon() {
        boolean needShowWifiTip = mNeedShowWifiTip;
        mNeedShowWifiTip = needShowWifiTip && GSYWifiTipsManager.isNeedShowWifiTip();
        try {
            super.clickStartIcon();
        } finally {
            mNeedShowWifiTip = needShowWifiTip;
        }
    }

    @Override
    protected void prepareVideo() {
        mLastDuration = 0;
        if (mMemoryProgress && !TextUtils.isEmpty(mOriginUrl) && mSeekOnStart <= 0) {
            long progress = VideoProgressMemoryManager.getInstance().readProgress(mOriginUrl);
            if (progress > 0) {
                setSeekOnStart(progress);
            }
        }
        super.prepareVideo();
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        resetLiveState();
        return set;
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        boolean set = super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
        resetLiveState();
        return set;
    }

    /**
     * A new source is not known to be live until its duration is.
     */
    private void resetLiveState() {
        if (mIsLive && !(isCurrentMediaListener() && isInPlayingState())) {
            callChangeLiveState(false);
        }
    }

    // ------------------------------------------------------------------ playback events

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (isCurrentMediaListener()) {
            mLastDuration = getDuration();
            callVideoDuration(mLastDuration);
        }
    }

    @Override
    public void onVideoPause() {
        rememberProgress(getCurrentPositionWhenPlaying());
        super.onVideoPause();
    }

    @Override
    public void onAutoCompletion() {
        if (mMemoryProgress && !TextUtils.isEmpty(mOriginUrl)) {
            // Watched to the end: next time starts from the beginning.
            VideoProgressMemoryManager.getInstance().clear(mOriginUrl);
        }
        super.onAutoCompletion();
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (totalTime > 0 && totalTime != mLastDuration && isCurrentMediaListener()) {
            mLastDuration = totalTime;
            callVideoDuration(totalTime);
        }
        rememberProgress(currentTime);
    }

    private void rememberProgress(int position) {
        if (mMemoryProgress && !mIsLive && position > 0 && !TextUtils.isEmpty(mOriginUrl)
                && isCurrentMediaListener()) {
            VideoProgressMemoryManager.getInstance().writeProgress(mOriginUrl, position);
        }
    }

    // ------------------------------------------------------------------ live state

    /**
     * The video's duration in ms once the engine knows it (0 for a live stream without one).
     * Subclasses decide from it whether the source is live and call callChangeLiveState.
     */
    protected void callVideoDuration(int duration) {
    }

    /**
     * A live stream has no position to seek to: its seek bar and times are hidden, on this player
     * and on its fullscreen copy.
     */
    protected void callChangeLiveState(boolean isLive) {
        mIsLive = isLive;
        setProgressAndTimeShowState(this, !isLive);
        GSYVideoPlayer current = getCurrentPlayer();
        if (current != this && current instanceof LiveGSYVideoPlayer) {
            LiveGSYVideoPlayer other = (LiveGSYVideoPlayer) current;
            other.mIsLive = isLive;
            other.setProgressAndTimeShowState(other, !isLive);
        }
    }

    /**
     * Shows or hides the given player's seek bar, current and total time, and its bottom progress
     * line.
     */
    protected void setProgressAndTimeShowState(LiveGSYVideoPlayer player, boolean show) {
        if (player == null) {
            return;
        }
        player.mProgressAndTimeHidden = !show;
        int visibility = show ? VISIBLE : INVISIBLE;
        if (player.mProgressBar != null) {
            player.mProgressBar.setVisibility(visibility);
        }
        if (player.mCurrentTimeTextView != null) {
            player.mCurrentTimeTextView.setVisibility(visibility);
        }
        if (player.mTotalTimeTextView != null) {
            player.mTotalTimeTextView.setVisibility(visibility);
        }
        if (!show && player.mBottomProgressBar != null) {
            player.mBottomProgressBar.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view != null && view == mBottomProgressBar && visibility == VISIBLE && mProgressAndTimeHidden) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    // ------------------------------------------------------------------ error tip

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_ERROR && !mHideErrTip) {
            showErrTip();
        } else if (mErrTipView != null) {
            mErrTipView.setVisibility(GONE);
        }
    }

    private void showErrTip() {
        if (mErrTipView == null) {
            TextView tip = new TextView(getContext());
            tip.setText(R.string.gsy_play_error_tip);
            tip.setTextColor(Color.WHITE);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tip.setGravity(Gravity.CENTER);
            tip.setBackgroundColor(0x99000000);
            tip.setPadding(dp(10), dp(4), dp(10), dp(4));
            // A tap tries again, as the start button does; the tip sits below that button.
            tip.setOnClickListener(v -> clickStartIcon());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.topMargin = dp(72);
            addView(tip, params);
            mErrTipView = tip;
        }
        mErrTipView.setVisibility(VISIBLE);
        mErrTipView.bringToFront();
    }

    // ------------------------------------------------------------------ fullscreen copy

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof LiveGSYVideoPlayer && to instanceof LiveGSYVideoPlayer) {
            LiveGSYVideoPlayer source = (LiveGSYVideoPlayer) from;
            LiveGSYVideoPlayer target = (LiveGSYVideoPlayer) to;
            target.mMemoryProgress = source.mMemoryProgress;
            target.mHideErrTip = source.mHideErrTip;
            target.mIsLive = source.mIsLive;
            target.mLastDuration = source.mLastDuration;
            target.setProgressAndTimeShowState(target, !source.mProgressAndTimeHidden);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
