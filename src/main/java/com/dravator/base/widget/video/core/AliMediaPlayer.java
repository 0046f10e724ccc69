/*
 * Adapts the AliPlayer SDK to ijkplayer's AbstractMediaPlayer so that callers can drive it like
 * any ijk player. The data source, headers, surface and cache config are only stored until
 * prepareAsync. That call posts to the main thread a task that creates the AliPlayer, applies
 * them, registers this object for every SDK callback and prepares. Most controls and getters do
 * nothing, or return 0 or false, until that task has run. SDK callbacks are turned into notifyOn*
 * events. Position and buffer values are cached from info events, and a buffering start is
 * reported only if loading lasts longer than BUFFER_DELAYED_DURATION.
 */
package com.dravator.base.widget.video.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.dravator.base.base.BaseApplication;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class AliMediaPlayer extends AbstractMediaPlayer implements IPlayer.OnCompletionListener,
        IPlayer.OnErrorListener,
        IPlayer.OnPreparedListener,
        IPlayer.OnVideoSizeChangedListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnInfoListener,
        IPlayer.OnLoadingStatusListener,
        IPlayer.OnSeekCompleteListener,
        IPlayer.OnSubtitleDisplayListener,
        IPlayer.OnTrackChangedListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnSnapShotListener {
    /**
     * 时长不超过此值时进行精准seek
     */
    private static final int ACCURATE_SEEK_MAX_DURATION_MS = 300000;
    /**
     * 未知时间
     */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /**
     * Stored so that a surface given before the player exists can be applied when it is created.
     */
    protected Surface mSurface;
    protected AliPlayer mMediaPlayer;
    protected String mDataSource;
    /**
     * Holds the last state passed to onStateChanged; isPlaying is true only while it equals 3.
     */
    protected int videoStatue = 0;
    /**
     * Updated by seekWithAutoAccuracy and by CurrentPosition info events; getCurrentPosition
     * returns it instead of asking the SDK.
     */
    protected long currentPosition;
    /**
     * Updated from BufferedPosition info events and read by getBufferedPercentage.
     */
    protected long bufferPosition;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected Context mAppContext;
    protected Map<String, String> mHeaders = new HashMap<>();

    /**
     * Set to true by CacheSuccess and to false by CacheError info events.
     */
    protected boolean hadCached;
    /**
     * Created once and reused for every delayed buffering-start post, so onLoadingEnd can cancel
     * it with removeCallbacks.
     */
    protected DelayedRunnable mDelayedRunnable;
    private Handler mHandler;
    protected CacheConfig cacheConfig;
    protected UrlSource urlSource;
    /**
     * Delay in milliseconds before a loading start is reported as buffering. For example, loading
     * that ends after 800 ms sends only BUFFERING_END.
     */
    public static final int BUFFER_DELAYED_DURATION = 1200;

    public AliMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Sets the SurfaceHolder to use for displaying the video portion of the media.
     *
     * @param sh the SurfaceHolder to use for video display
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Before the posted creation in prepareAsyncInternal has run, setSurface keeps the surface
        // for it.
        if (sh == null) {
            setSurface(null);
        } else {
            setSurface(sh.getSurface());
        }
    }


    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // A null map keeps the earlier headers. A non-null map replaces them all.
        if (headers != null) {
            mHeaders.clear();
            mHeaders.putAll(headers);
        }
        setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mDataSource = uri.toString();
        urlSource = new UrlSource();
        urlSource.setUri(mDataSource);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        // Only URI sources are handled; a file descriptor always throws.
        throw new UnsupportedOperationException("not support fileDescriptor at present");
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(mAppContext, Uri.parse(path));
    }


    @Override
    public String getDataSource() {
        return mDataSource;
    }

    /**
     * Prepares the player for playback, asynchronously. After setting the datasource and the display surface,
     * you need to either call prepare() or prepareAsync(). For streams, you should call prepareAsync(),
     * which returns immediately, rather than blocking until enough data has been buffered.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        // The player is created in the posted task, so this check only sees a player once that
        // task has run.
        if (mMediaPlayer != null) {
            throw new IllegalStateException("can't prepare a prepared player");
        }
        prepareAsyncInternal();
    }


    @Override
    public void start() throws IllegalStateException {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.pause();
    }

    @Override
    public int getVideoWidth() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return videoStatue == 3;
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
        if (mMediaPlayer == null) {
            return;
        } //时长不超过300秒，进行精准seek
        seekWithAutoAccuracy(time);
    }

    protected void seekWithAutoAccuracy(long time) {
        // The target is stored at once, so getCurrentPosition reports it before the SDK sends a
        // new position. A duration of 250000 ms is at most 300000 and seeks accurately; 600000 ms
        // seeks inaccurately.
        currentPosition = time;
        if (getDuration() <= ACCURATE_SEEK_MAX_DURATION_MS) {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(time, IPlayer.SeekMode.Accurate);
            }
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(time, IPlayer.SeekMode.Inaccurate);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return currentPosition;
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    @Override
    public void release() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.release();
    }

    @Override
    public void reset() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer == null) {
            return;
        }
        // The SDK takes a single volume, so only leftVolume is applied and rightVolume is ignored.
        mMediaPlayer.setVolume(leftVolume);
    }


    @Override
    public void setLooping(boolean isLooping) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLoop(isLooping);
    }

    @Override
    public boolean isLooping() {
        if (mMediaPlayer == null) {
            return false;
        }
        return mMediaPlayer.isLoop();
    }

    @Override
    public void setSurface(Surface surface) {
        // Before the player exists, the surface is only stored. Afterwards, a non-null surface
        // that is no longer valid is not kept in mSurface, but it is still passed to the SDK.
        mSurface = surface;
        if (mMediaPlayer != null) {
            if (surface != null && !surface.isValid()) {
                mSurface = null;
            }
            mMediaPlayer.setSurface(surface);
        }
    }

    public String getCacheFilePath(String url) {
        if (mMediaPlayer == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return mMediaPlayer.getCacheFilePath(url);
    }

    protected void prepareAsyncInternal() {
        // The handler uses the main looper, so the player is created on the main thread whatever
        // thread calls prepareAsync, and mMediaPlayer stays null until the task runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            mMediaPlayer = AliPlayerFactory.createAliPlayer(BaseApplication.getInstance());
            if (null != urlSource) {
                mMediaPlayer.setDataSource(urlSource);
            }
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }

            // Each header becomes one "key:value" string. For example, {"A": "b"} becomes "A:b"
            // and is set as a custom header on the player config.
            if (mHeaders != null && !mHeaders.isEmpty()) {
                PlayerConfig playerConfig = mMediaPlayer.getConfig();
                if (playerConfig != null) {
                    int size = mHeaders.size();
                    String[] resultHeader = new String[size];
                    int count = 0;
                    for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                        if (count < mHeaders.size()) {
                            resultHeader[count] = entry.getKey() + ":" + entry.getValue();
                        }
                        count++;
                    }
                    playerConfig.setCustomHeaders(resultHeader);
                    mMediaPlayer.setConfig(playerConfig);
                }
            }
            if (cacheConfig != null) {
                mMediaPlayer.setCacheConfig(cacheConfig);
            }
            // Every listener is this object, so all SDK events arrive at the callback methods
            // below.
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setOnRenderingStartListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnLoadingStatusListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnSubtitleDisplayListener(this);
            mMediaPlayer.setOnTrackChangedListener(this);
            mMediaPlayer.setOnStateChangedListener(this);
            mMediaPlayer.setOnSnapShotListener(this);
            mMediaPlayer.prepare();
        });
    }

    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    /**
     * For example, bufferPosition 30000 and duration 120000 give 25. A duration of 0, which is
     * also what getDuration returns while no player exists, gives 100. Results are clamped to
     * 0–100.
     */
    public int getBufferedPercentage() {
        long bufferedDurationUs = bufferPosition;
        long durationUs = getDuration();
        return bufferedDurationUs == TIME_UNSET || durationUs == TIME_UNSET ? 0 :
                durationUs == 0 ? 100 : constrainValue((int) ((bufferedDurationUs * 100) / durationUs), 0, 100);
    }

    private int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }


    @Override
    public void setLogEnabled(boolean enable) {

    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public void setAudioStreamType(int streamtype) {

    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {

    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    /**
     * Sample aspect ratio is always reported as 1:1, the same values that onVideoSizeChanged
     * passes on.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void onCompletion() {
        notifyOnCompletion();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The SDK error details are not passed on; both what and extra are MEDIA_ERROR_UNKNOWN.
        notifyOnError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNKNOWN);
    }

    @Override
    public void onPrepared() {
        notifyOnPrepared();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        notifyOnVideoSizeChanged(width, height, 1, 1);
    }

    @Override
    public void onRenderingStart() {
        notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            currentPosition = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            bufferPosition = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
            hadCached = true;
        } else if (infoBean.getCode() == InfoCode.CacheError) {
            hadCached = false;
        }
    }


    @Override
    public void onLoadingProgress(int i, float v) {

    }

    @Override
    public void onLoadingBegin() {
        // The start is not reported at once but posted; if onLoadingEnd comes within the delay,
        // the post is removed and only BUFFERING_END is sent.
        sendDelayedBufferStart(BUFFER_DELAYED_DURATION, this, player -> {
            if (player != null) {
                player.notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
            }
        });
    }

    /**
     * 延时发送开始缓冲通知
     *
     * @param delay  延时时间
     * @param player 对象
     * @param action 事件
     */
    protected void sendDelayedBufferStart(int delay, AliMediaPlayer player, DelayedAction action) {
        // A delay of zero or less reports the buffering start at once, with no post.
        if (delay <= 0) {
            notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
            return;
        }
        if (mHandler == null) {
            // A Handler made with no arguments uses the looper of the thread that first calls this
            // method.
            mHandler = new Handler();
        }
        mHandler.postDelayed(getDelayedRunnable(player, action), delay);
    }

    protected Runnable getDelayedRunnable(AliMediaPlayer player, DelayedAction action) {
        // Only the player and action from the first call are kept; later calls return the same
        // runnable.
        if (mDelayedRunnable == null) {
            mDelayedRunnable = new DelayedRunnable(player, action);
        }
        return mDelayedRunnable;
    }

    @Override
    public void onLoadingEnd() {
        // Removing the pending runnable means a short load never reports a buffering start, while
        // BUFFERING_END is always sent.
        if (mHandler != null && mDelayedRunnable != null) {
            mHandler.removeCallbacks(mDelayedRunnable);
        }
        notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0);
    }


    @Override
    public void onSeekComplete() {
        notifyOnSeekComplete();
    }


    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void onSubtitleHide(int trackIndex, long id) {

    }

    @Override
    public void onSubtitleExtAdded(int trackIndex, String url) {

    }

    @Override
    public void onSubtitleShow(int trackIndex, long id, String data) {

    }

    @Override
    public void onStateChanged(int newState) {
        videoStatue = newState;
    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {

    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {

    }

    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    public boolean hadCached() {
        return hadCached;
    }

    public interface DelayedAction {
        void action(AliMediaPlayer player);
    }

    protected class DelayedRunnable implements Runnable {

        private DelayedAction delayedAction;

        /**
         * Held weakly, so the action may get null if the player has been collected; the action in
         * onLoadingBegin checks for that.
         */
        private WeakReference<AliMediaPlayer> weakAliMediaPlayer;

        public DelayedRunnable(AliMediaPlayer player, DelayedAction action) {
            weakAliMediaPlayer = new WeakReference<>(player);
            delayedAction = action;
        }

        @Override
        public void run() {
            if (weakAliMediaPlayer == null) {
                return;
            }
            if (delayedAction != null) {
                delayedAction.action(weakAliMediaPlayer.get());
            }
        }
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return null;
    }
}
