/*
 * Builds on the mute-capable player with its own layout, enlarge and shrink icons, and seek and
 * bottom progress bars whose progress layers are tinted with the theme color. Before playback it
 * shows a network tip, or starts at once when no network is available. On audio-focus loss it
 * releases or pauses on the main thread. On each duration callback it reports a live state for
 * short HLS, RTMP or RTSP sources. A report-list flag keeps progress and time visible outside
 * fullscreen.
 */
package com.dravator.base.widget.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dravator.base.R;
import com.dravator.base.util.BaseUtils;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;

public class CommonVideoPlayer extends MuteControlPlayer {
    /**
     * When true, releasing on audio loss also detaches this view from its parent.
     */
    private boolean isNeedRemoveFromParent;

    public CommonVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CommonVideoPlayer(Context context) {
        super(context);
    }

    public CommonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_video_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_video_shrink;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        Drawable seekProgressDrawable = ContextCompat.getDrawable(context, R.drawable.layer_video_seekbar);
        // Only a LayerDrawable gets tinted. Any other drawable is used untinted.
        if(seekProgressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) seekProgressDrawable;
            Drawable progressLayerDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            // Requires the layer list to contain a layer with id android.R.id.progress, since
            // findDrawableByLayerId returns null when none matches.
            progressLayerDrawable.setTint(BaseUtils.getThemeColor(context));
        }
        mProgressBar.setProgressDrawable(seekProgressDrawable);

        Drawable bottomProgressDrawable = ContextCompat.getDrawable(context, R.drawable.layer_video_bottom_progress);
        if(bottomProgressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) bottomProgressDrawable;
            Drawable progressLayerDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            progressLayerDrawable.setTint(BaseUtils.getThemeColor(context));
        }

        setBottomProgressBarDrawable(bottomProgressDrawable);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Playing shows the selector image. Error and every other state show the same play
            // icon.
            if (mCurrentState==GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.selector_video_play_button);
            } else if (mCurrentState==GSYVideoPlayer.CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_video_play);
            } else {
                imageView.setImageResource(R.drawable.ic_video_play);
            }
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        // Runs after the base class on every progress update, so this formatted total time is the
        // text that stays shown.
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
    }

    @Override
    protected void showWifiDialog() {
        // With no network available, playback starts directly and no tip view is added.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        NetworkTipManager.getInstance().addNetworkTipView(mContext, this);
    }

    @Override
    protected void onLossAudio() {
        // Posted to the main looper so that release, view removal and pause run on the UI thread
        // whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mReleaseWhenLossAudio) {
                    releaseVideos();
                    // removeViewInLayout detaches the view without requesting a new layout pass.
                    if (isNeedRemoveFromParent&&getParent()!=null) {
                        ((ViewGroup)getParent()).removeViewInLayout(CommonVideoPlayer.this);
                    }
                } else {
                    onVideoPause();
                }
            }
        });
    }

    public boolean isNeedRemoveFromParent() {
        return isNeedRemoveFromParent;
    }

    public void setNeedRemoveFromParent(boolean needRemoveFromParent) {
        isNeedRemoveFromParent = needRemoveFromParent;
    }

    @Override
    protected void callVideoDuration(int currentPosition) {
        super.callVideoDuration(currentPosition);
        boolean isLive = currentPosition < 60 * 1000 && (
                mUrl.contains(".m3u8")
                        || mUrl.contains(".M3U8")
                        || mUrl.startsWith("rtmp")
                        || mUrl.startsWith("RTMP")
                        || mUrl.startsWith("rtsp")
                        || mUrl.startsWith("RTSP")
        );
        callChangeLiveState(isLive);
    }

    /**
     * Set through setReportList. It is read only when deciding whether progress and time are
     * shown.
     */
    private boolean isReportList;

    @Override
    protected void setProgressAndTimeShowState(LiveGSYVideoPlayer player, boolean show) {
        // In a report list outside fullscreen, progress and time are forced visible and the
        // requested show value is ignored. In fullscreen the caller's value is used.
        boolean changeUiForReport = isReportList&&!mIfCurrentIsFullscreen;
        if (changeUiForReport) {
            super.setProgressAndTimeShowState(player, true);
        } else {
            super.setProgressAndTimeShowState(player, show);
        }

    }

    public void setReportList(boolean reportList) {
        isReportList = reportList;
    }
}
