/*
 * Plays a splash video inside a platform Fragment and reports each outcome to a VideoSplashEvent
 * listener. onCreate reads a VideoSplashModeConfig from the arguments. onCreateView wires the
 * clicks, mutes the music stream and, when a video path exists, plays a saved local copy or else
 * the path itself. Once the player is prepared, a single-thread scheduler ticks each second on the
 * UI thread, counting down the stay time and calling onPlayEnd at zero; a three-second fallback
 * skips out if preparation never comes. The music volume saved before the first change is restored
 * in onStop and onDestroy, and the playback position is kept across pause and resume.
 */
package com.dravator.base.widget.splash;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dravator.base.R;
import com.dravator.base.util.DownloadUtil;
import com.dravator.base.util.FastClickUtil;
import com.dravator.base.util.NameThreadFactory;

import java.io.File;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload4.RxDownloadKt;

/**
 * @ClassName VideoSplashFragment
 * @Description 视频启动页Fragment
 */

public class VideoSplashFragment extends Fragment {

    private ImageView iv_mute;
    private SplashVideoView splashVideoView;
    private TextView tv_wifiPrestrain;
    DonutProgress mTimeCountDonutProgress;
    private RelativeLayout bottomViewLayout;
    private TextView tv_countDown;
    /**
     * Fraction of the screen height left for the video; reLayXhsLogHeight acts only when this lies
     * strictly between 0 and 1.
     */
    private float ADV_PARENT_HEIGHT_PERCENT;
    private boolean isFullScreen = false;//是否需要全屏
    private boolean isWifiPrestrain = true;//是否wifi网络预存资源，默认需要
    private boolean isNeedMute = true;//默认需要
    private boolean isNeedSkipOut = true;//默认需要
    private VideoSplashModeConfig splashModeConfig;
    BaseSplashData mSplashVideo;
    String videoPath = "";
    /**
     * Seconds still to show. The value -1 means it is taken from the prepared video's length, and
     * each countdown tick lowers it by one.
     */
    private int videoDuration;
    /**
     * Player position in milliseconds saved in onPause; 0 means onResume has nothing to restore.
     */
    private int playProgress;
    private ScheduledThreadPoolExecutor timeDownExecutor;
    /**
     * Set to 1 by a tap on the video so the next onResume calls flashOnResume; -1 means no tap
     * yet.
     */
    private int mAdvClickedPos = -1;
    /**
     * Mirrors the mute icon so a tap on iv_mute flips between the two states.
     */
    private boolean isVoiceOpen;
    /**
     * The bundle key must match the one initBundleData reads, or the fragment falls back to a
     * default config.
     */
    public static VideoSplashFragment newInstance(VideoSplashModeConfig config) {
        VideoSplashFragment splashFragment = new VideoSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("VideoSplashModeConfig", config);
        splashFragment.setArguments(bundle);
        return splashFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundleData();
    }

    /**
     * Missing arguments give a default config. Without splash data, videoPath stays empty, so
     * initWidget never starts playback.
     */
    private void initBundleData() {
        if (null == getArguments() || null == getArguments().getParcelable("VideoSplashModeConfig")) {
            splashModeConfig = new VideoSplashModeConfig();
        } else {
            splashModeConfig = getArguments().getParcelable("VideoSplashModeConfig");
        }
        mSplashVideo = splashModeConfig.getSplashData();

        if (mSplashVideo != null) {
            videoPath = mSplashVideo.getVideoPath();
            videoDuration = mSplashVideo.getStaySecond();
        }
        isFullScreen = splashModeConfig.isFullScreen();
        isWifiPrestrain = splashModeConfig.isWifiPrestrain();
        isNeedMute = splashModeConfig.isNeedMute();
        isNeedSkipOut = splashModeConfig.isNeedSkipOut();
        ADV_PARENT_HEIGHT_PERCENT = 0f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_video, container, false);
        initWidget(view);
        return view;
    }

    private void initWidget(View view) {
        splashVideoView = view.findViewById(R.id.splash_videoView);
        tv_wifiPrestrain = view.findViewById(R.id.tv_wifiDownLoadHint);
        mTimeCountDonutProgress = view.findViewById(R.id.donut_progress);
        iv_mute = view.findViewById(R.id.iv_mute);
        bottomViewLayout = view.findViewById(R.id.rl_xhs_logo);
        tv_countDown = view.findViewById(R.id.ttvSkipAdv);
        // The skip text and the donut both end the splash through skipOut.
        tv_countDown.setOnClickListener(v -> {
            if (videoSplashEvent != null) {
                videoSplashEvent.skipOut(mSplashVideo);
            }
        });

        splashVideoView.setOnClickListener(v -> {
            // Taps that FastClickUtil reports as too quick are dropped before the click is
            // recorded.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            mAdvClickedPos = 1;
            if (videoSplashEvent != null) {
                videoSplashEvent.handleSplashClick(mSplashVideo);

            }
        });
        // Full screen hides the bottom area; otherwise it stays and may be resized.
        if (isFullScreen) {
            bottomViewLayout.setVisibility(View.GONE);
        } else {
            bottomViewLayout.setVisibility(View.VISIBLE);
            reLayXhsLogHeight();
        }
        // These controls stay hidden until the video is prepared and setPlayVideoUi picks what to
        // show.
        mTimeCountDonutProgress.setVisibility(View.GONE);
        iv_mute.setVisibility(View.GONE);
        tv_wifiPrestrain.setVisibility(View.GONE);
        mTimeCountDonutProgress.setOnClickListener(v -> {
            if (videoSplashEvent != null) {
                videoSplashEvent.skipOut(mSplashVideo);
            }
        });
        iv_mute.setOnClickListener(v -> {
            setVideoVoice(!isVoiceOpen);
        });
        // Mutes the music stream as soon as the view is built; this first call also saves the
        // pre-splash volume that reBackVoiceState restores.
        setVideoVoice(false);
        if (!TextUtils.isEmpty(videoPath)) {
            handleSplash();
        }
    }


    private void setPlayVideoUi() {
        if (isNeedSkipOut) {
            tv_countDown.setVisibility(View.VISIBLE);
        } else {
            tv_countDown.setVisibility(View.GONE);
        }
        if (isNeedMute) {
            iv_mute.setVisibility(View.VISIBLE);
        } else {
            iv_mute.setVisibility(View.GONE);
        }
        if (isWifiPrestrain) {
            tv_wifiPrestrain.setVisibility(View.VISIBLE);
        } else {
            tv_wifiPrestrain.setVisibility(View.GONE);
        }
    }

    /**
     * An empty result from autoDownLoad means no local copy, so the original path is played
     * directly.
     */
    private void handleSplash() {
        String filePath = autoDownLoad();
        if (TextUtils.isEmpty(filePath)) {
            playVideo(videoPath);
        } else {
            playVideo(filePath);
        }
    }

    private void reLayXhsLogHeight() {
        if (!isAdded()) {
            return;
        }
        // Example: 0.8 of a 2000 px screen with a 100 px virtual key bar gives a bottom height of
        // 0.2 × 2000 − 100 = 300 px.
        if (ADV_PARENT_HEIGHT_PERCENT <= 0.0f || ADV_PARENT_HEIGHT_PERCENT >= 1f) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomViewLayout.getLayoutParams();
        int screenHeight = ScreenSizeHelper.getScreenHeightHasVirtualKey(getActivity());
        int virtualKeyHeight = ScreenSizeHelper.getHeightOfVirtualKey(getActivity());
        layoutParams.height = (int) ((1 - ADV_PARENT_HEIGHT_PERCENT) * screenHeight - virtualKeyHeight);
        bottomViewLayout.setLayoutParams(layoutParams);
        bottomViewLayout.requestLayout();
    }

    private void playVideo(String filePath) {
        Uri uri = Uri.parse(filePath);
        // The setup is posted so it runs after layout, when getWidth and getHeight hold real sizes
        // for setFixedSize.
        splashVideoView.post(() -> {
            splashVideoView.setFixedSize(splashVideoView.getWidth(), splashVideoView.getHeight());
            splashVideoView.invalidate();
            splashVideoView.setVideoPath(uri.toString());
            splashVideoView.setOnPreparedListener(mp -> {
                isVideoOnPrepared = true;
                // Duration comes in milliseconds, and integer division drops the rest, so 5400 ms
                // gives 5 seconds.
                if (videoDuration == -1) {
                    videoDuration = splashVideoView.getDuration() / 1000;
                }
                // A length of zero seconds or less ends the splash at once; playback is stopped
                // only when a listener exists.
                if (videoDuration > 0) {
                    setPlayVideoUi();
                    startTimeDownProgress();
                } else {
                    if (videoSplashEvent != null) {
                        videoSplashEvent.skipOut(mSplashVideo);
                        if (splashVideoView != null) {
                            splashVideoView.pause();
                            splashVideoView.stopPlayback();
                        }
                    }
                }


            });
            splashVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Removes any file RxDownload keeps for videoPath, then ends the splash
                    // through skipOut.
                    if (!TextUtils.isEmpty(videoPath)) {
                        File file = RxDownloadKt.file(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    if (videoSplashEvent != null) {
                        videoSplashEvent.skipOut(mSplashVideo);
                    }
                    return false;
                }
            });
        });
        // start is called straight away, while the posted setup above runs on a later pass of the
        // message queue.
        splashVideoView.start();
        // If the prepared listener has not set isVideoOnPrepared within 3 seconds, the splash is
        // skipped and playback stopped, but only when a listener is set.
        new Handler().postDelayed(() -> {
            if (!isVideoOnPrepared) {
                if (videoSplashEvent != null) {
                    videoSplashEvent.skipOut(mSplashVideo);
                    if (splashVideoView != null) {
                        splashVideoView.pause();
                        splashVideoView.stopPlayback();
                    }
                }
            }
        }, 3 * 1000);
    }

    /**
     * 预下载视频到Video文件
     */
    @SuppressLint("CheckResult")
    public String autoDownLoad() {
        // The returned path is treated as a usable local file unless empty; handleSplash then
        // streams from videoPath instead.
        return DownloadUtil.saveVideo(getActivity(), videoPath);
    }

    /**
     * Written by the prepared listener and read by the three-second fallback in playVideo.
     */
    boolean isVideoOnPrepared = false;
    /**
     * Lets callers save a video ahead of time with their own callback, without creating the
     * fragment.
     */
    public static String preDownload(Context context,String url,DownloadUtil.Callback callback) {
        return DownloadUtil.saveVideo(context, url,callback);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (splashVideoView != null) {
            // Position 0 means either no pause yet or a pause at the start, so neither seeks.
            if (playProgress != 0) {
                splashVideoView.seekTo(playProgress);
                splashVideoView.start();
            }
        }

        // A tap recorded in mAdvClickedPos means the user is coming back from the splash target,
        // so the listener is told.
        if (mAdvClickedPos != -1) {
            if (videoSplashEvent != null) {
                videoSplashEvent.flashOnResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and saving the position here is what lets onResume continue from the same spot.
        if (splashVideoView != null) {
            splashVideoView.pause();
            playProgress = splashVideoView.getCurrentPosition();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the saved volume whenever the fragment leaves view, not only on destroy.
        reBackVoiceState();
    }

    /**
     * skipOut comes from the skip controls, player errors, a zero length or the three-second
     * fallback; onPlayEnd comes when the countdown reaches zero; handleSplashClick comes from a
     * tap on the video.
     */
    public interface VideoSplashEvent {
        void handleSplashClick(BaseSplashData mSplashVideoInfo);

        void onPlayEnd(BaseSplashData mSplashVideoInfo);

        void flashOnResume();

        void skipOut(BaseSplashData mSplashVideoInfo);
    }

    public VideoSplashEvent getVideoSplashEvent() {
        return videoSplashEvent;
    }

    public void setVideoSplashEvent(VideoSplashEvent videoSplashEvent) {
        this.videoSplashEvent = videoSplashEvent;
    }

    VideoSplashEvent videoSplashEvent;


    /**
     * Calls setMusicMuted with the inverse of isVoiceOpen.
     */
    private void setVideoVoice(boolean isVoiceOpen) {
        if (isVoiceOpen) {
            iv_mute.setImageResource(R.drawable.ic_splash_voice_open);
            setMusicMuted(false);
            this.isVoiceOpen =true;
        } else {
            iv_mute.setImageResource(R.drawable.ic_splash_voice_close);
            setMusicMuted(true);
            this.isVoiceOpen =false;
        }

    }


    /**
     * Captured only once, guarded by mVolumeSaved, so later mute toggles do not overwrite the
     * pre-splash volume.
     */
    private int mVolumeBeforeSplash;
    boolean mVolumeSaved = false;

    /**
     * With muted true the music volume goes to 0. Otherwise it goes to half the maximum, so a
     * maximum of 15 gives 7.
     */
    private void setMusicMuted(boolean muted) {
        try {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // remember the original volume once so it can be restored later
            if (!mVolumeSaved) {
                mVolumeBeforeSplash = currentVolume;
                mVolumeSaved = true;
            }
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (muted) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reBackVoiceState() {
        try {
            // A detached fragment has no Activity to reach the audio service through, so it
            // returns without restoring.
            if (!isAdded()) {
                return;
            }
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeBeforeSplash, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // The timer is shut down first so no tick calls onPlayEnd while the fragment is being
        // destroyed.
        stopTimeDownProgress();
        reBackVoiceState();
        super.onDestroy();
    }

    /**
     * The executor is created lazily and reused until stopTimeDownProgress clears it.
     */
    private void startTimeDownProgress() {
        if (timeDownExecutor == null) {
            timeDownExecutor = new ScheduledThreadPoolExecutor(1, new NameThreadFactory("splash-video-time-down"));
        }
        // The first tick runs at once, then one runs every 1000 ms.
        timeDownExecutor.scheduleAtFixedRate(() -> {
            if (getActivity() == null) {
                return;
            }

            // View updates and the change to videoDuration both happen on the UI thread, so the
            // countdown is never touched from two threads.
            getActivity().runOnUiThread(() -> {
                if (getActivity() == null) {
                    return;
                }
                // Each tick shows the count text, so it turns visible once counting starts,
                // whatever setPlayVideoUi chose.
                if(tv_countDown.getVisibility() != View.VISIBLE){
                    tv_countDown.setVisibility(View.VISIBLE);
                }
                tv_countDown.setText(getActivity().getString(R.string.splash_skip_count_down,videoDuration));
                // With videoDuration 3 the text shows 3, 2, 1, 0 at 0, 1, 2 and 3 seconds, and
                // onPlayEnd runs on the tick that shows 0.
                if (videoDuration == 0) {
                    onPlayEnd();
                } else {
                    videoDuration -= 1;
                }
            });

        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopTimeDownProgress() {
        if (timeDownExecutor != null) {
            // Under the executor's default policy, shutdown cancels the periodic task; clearing
            // the field lets a later start build a new executor.
            timeDownExecutor.shutdown();
            timeDownExecutor = null;
        }
    }

    /**
     * 停止timer
     */
    public void onPlayEnd() {
        // The listener is notified and playback stopped only when a listener is set; the timer
        // stops in both cases.
        stopTimeDownProgress();
        if (videoSplashEvent != null) {
            videoSplashEvent.onPlayEnd(mSplashVideo);
            if (splashVideoView != null) {
                splashVideoView.pause();
                splashVideoView.stopPlayback();
            }
        }
    }

    /**
     * Lets the host halt the countdown without notifying the listener or stopping playback.
     */
    public void stopTimer() {
        stopTimeDownProgress();
    }
}
