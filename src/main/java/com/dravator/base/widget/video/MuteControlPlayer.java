/*
 * Adds mute control on top of the loading player. The choice is kept in two static flags, one
 * shared by all list-video players and one by all others, so each new player starts with the last
 * choice made for its kind. Clicks on the bottom mute button or the mute container toggle mute
 * through setMute. setMute updates the shared flag, the views and GSYVideoManager's mute. For list
 * videos the mute container replaces the bottom bar after preparing and is hidden again on play or
 * pause show, completion and hide-all. The mute state is copied to the fullscreen player and read
 * back on return.
 */
package com.dravator.base.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dravator.base.R;

public class MuteControlPlayer extends LoadingPlayer {
    /**
     * List videos start muted by default and other videos unmuted. Being static, both values are
     * shared by every instance in the process.
     */
    private static boolean mListVideoMute = true;
    private static boolean mCommonMute = false;
    private boolean isListVideo;
    private boolean isMute = false;

    private ImageView mBottomMute;
    private LinearLayout mMuteControlContainer;
    private ImageView mIvMute;
    private TextView mTvMute;

    public MuteControlPlayer(Context context) {
        super(context);
    }

    public MuteControlPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MuteControlPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    /**
     * Only reloads isMute from the flag of the new kind. Views and the manager are not updated
     * until setMute runs.
     */
    public void setEnableListVideo(boolean isListVideo) {
        this.isListVideo = isListVideo;
        resetMute();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // resetMute only reads static flags, so it is safe to call before the views below are
        // looked up.
        resetMute();
        mBottomMute = findViewById(R.id.mute);
        mBottomMute.setOnClickListener(this);

        mMuteControlContainer = findViewById(R.id.mute_container);
        mMuteControlContainer.setOnClickListener(this);
        mIvMute = findViewById(R.id.iv_mute_control);
        mTvMute = findViewById(R.id.tv_mute_control);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The bottom button and the list-video container both toggle the same state.
        if (i == R.id.mute || i == R.id.mute_container) {
            setMute(!isMute);
        } else {
            super.onClick(v);
        }
    }

    private void resetMute() {
        isMute = isListVideo ? mListVideoMute : mCommonMute;
    }

    /**
     * Needs init to have run, because it touches the mute views.
     */
    public void setMute(boolean mute) {
        isMute = mute;
        if (isListVideo) {
            mListVideoMute = isMute;
        } else {
            mCommonMute = isMute;
        }

        mBottomMute.setSelected(isMute);
        mIvMute.setSelected(isMute);
        mTvMute.setText(isMute ? R.string.click_open_sound : R.string.click_close_sound);
        // The manager is a shared singleton, so this mute setting applies to whatever it is
        // playing.
        GSYVideoManager.instance().setNeedMute(isMute);
    }

    public ImageView getBottomMute() {
        return mBottomMute;
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Re-reads the shared flag before applying it, so a mute change made by another player of
        // the same kind since this one was created takes effect at start.
        resetMute();
        setMute(isMute);
        if (isListVideo) {
            // List videos hide the bottom bar and show the mute container in its place.
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mMuteControlContainer, VISIBLE);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (isListVideo) {
            setViewShowState(mMuteControlContainer, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (isListVideo) {
            setViewShowState(mMuteControlContainer, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (isListVideo) {
            setViewShowState(mMuteControlContainer, INVISIBLE);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (isListVideo) {
            setViewShowState(mMuteControlContainer, INVISIBLE);
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts assume the source and target players are MuteControlPlayer instances. Any
        // other type throws ClassCastException.
        MuteControlPlayer fromPlayer = (MuteControlPlayer) from;
        MuteControlPlayer toPlayer = (MuteControlPlayer) to;
        toPlayer.isMute = fromPlayer.isMute;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        MuteControlPlayer muteControlPlayer = (MuteControlPlayer) gsyBaseVideoPlayer;
        // Syncs the new fullscreen player's bottom button with the mute state copied in
        // cloneParams.
        if(muteControlPlayer!=null) {
            muteControlPlayer.getBottomMute().setSelected(muteControlPlayer.isMute);
        }
        return gsyBaseVideoPlayer;
    }


    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        MuteControlPlayer fromPlayer = (MuteControlPlayer) gsyVideoPlayer;
        // On return from fullscreen, only the button's selected state is taken from the fullscreen
        // player. This player's isMute field is left unchanged.
        mBottomMute.setSelected(fromPlayer.isMute);
    }
}
