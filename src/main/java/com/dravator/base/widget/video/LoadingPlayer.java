/*
 * Ties a VideoLoadingView animation to the player's UI states. The buffering and preparing states
 * start it, and every other overridden state resets it. It can also poll network speed on a single
 * background thread every 300 ms and post a formatted value to the loading view on the main
 * thread. When the loading view is not a VideoLoadingView, both the animation calls and the speed
 * display do nothing.
 */
package com.dravator.base.widget.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.dravator.base.util.NameThreadFactory;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoadingPlayer extends LiveGSYVideoPlayer {
    /**
     * Step between units: 1024 B make 1 KB and 1024 KB make 1 MB.
     */
    public static final int SPEED_UNIT = 1024;
    /**
     * Holds the speed-polling executor, or null when no polling is running.
     */
    protected ScheduledThreadPoolExecutor speedExecutor;
    protected LoadNetSpeedTimerTask mLoadNetSpeedTimerTask;

    public LoadingPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LoadingPlayer(Context context) {
        super(context);
    }

    public LoadingPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        resetLoading();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        resetLoading();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        resetLoading();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        resetLoading();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        resetLoading();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        resetLoading();
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        resetLoading();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        resetLoading();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        startLoading();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        startLoading();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        startLoading();
        // While preparing, the thumbnail stays visible behind the loading animation.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void startLoading() {
        if (mLoadingProgressBar instanceof VideoLoadingView) {
            VideoLoadingView videoLoadingView = (VideoLoadingView) mLoadingProgressBar;
            videoLoadingView.startLoading();
        }
    }

    protected void resetLoading() {
        if (mLoadingProgressBar instanceof VideoLoadingView) {
            VideoLoadingView videoLoadingView = (VideoLoadingView) mLoadingProgressBar;
            videoLoadingView.resetLoading();
        }
    }

    /**
     * Runs on the executor thread and posts to the main looper, because it reads the speed and
     * updates a view.
     */
    private class LoadNetSpeedTimerTask implements Runnable {

        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mLoadingProgressBar instanceof VideoLoadingView) {
                    VideoLoadingView videoLoadingView = (VideoLoadingView) mLoadingProgressBar;
                    long speed = getNetSpeed();
                    String speedStr = getNetSpeedString(speed);
                    videoLoadingView.showLoadNetSpeed(speed, speedStr);
                }
            });
        }
    }

    /**
     * Cancels any earlier executor first, so repeated calls never leave two pollers running.
     */
    protected void startNetSpeedLoadTimer() {
        cancelNetSpeedLoadTimer();
        speedExecutor = new ScheduledThreadPoolExecutor(1,
                new NameThreadFactory("video-loading-speed"));
        mLoadNetSpeedTimerTask = new LoadNetSpeedTimerTask();
        // The first run happens immediately, then one every 300 ms until cancelNetSpeedLoadTimer
        // shuts the executor down.
        speedExecutor.scheduleAtFixedRate(mLoadNetSpeedTimerTask, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void cancelNetSpeedLoadTimer() {
        // After shutdown, ScheduledThreadPoolExecutor by default runs no further periodic runs.
        // Updates already posted to the main thread may still run.
        if(speedExecutor!=null) {
            speedExecutor.shutdown();
            speedExecutor = null;
        }
    }

    @NonNull
    private static String getNetSpeedString(long speed){
        //根据速度设置网速提示
        String netSpeed = "";
        // Integer division truncates. For example, 512 gives "512 B/s", 2048 gives "2 KB/s", and
        // 3500000 gives "3 MB/s". Negative speeds and speeds of 1024^3 or more return the empty
        // string.
        if (speed >= 0 && speed < SPEED_UNIT) {
            netSpeed = speed + " B/s";
        } else if (speed >= SPEED_UNIT && speed < (SPEED_UNIT * SPEED_UNIT)) {
            netSpeed = (speed / SPEED_UNIT) + " KB/s";
        } else if (speed >= (SPEED_UNIT * SPEED_UNIT) && speed < (SPEED_UNIT * SPEED_UNIT * SPEED_UNIT)) {
            netSpeed = (speed / (SPEED_UNIT * SPEED_UNIT)) + " MB/s";
        }
        return netSpeed;
    }
}
