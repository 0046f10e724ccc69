// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// the player interface with the calls and listeners this app's AliMediaPlayer uses.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Declares the playback calls, seek modes and listener callbacks the app's player wrapper drives;
 * the one implementation shown is the local player made by AliPlayerFactory, which fires only the
 * state, prepared, error, info and seek-complete callbacks.
 */
public interface IPlayer {

    enum SeekMode {
        Accurate,
        Inaccurate
    }

    void setDataSource(UrlSource urlSource);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long position, SeekMode seekMode);

    void setSurface(Surface surface);

    void setVolume(float volume);

    void setSpeed(float speed);

    void setLoop(boolean loop);

    boolean isLoop();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig cacheConfig);

    /**
     * The cached file of a url, or null if it is not cached.
     */
    String getCacheFilePath(String url);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnSubtitleDisplayListener {
        void onSubtitleExtAdded(int trackIndex, String url);

        void onSubtitleShow(int trackIndex, long id, String data);

        void onSubtitleHide(int trackIndex, long id);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    /**
     * newState: 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 7 error.
     */
    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }
}
