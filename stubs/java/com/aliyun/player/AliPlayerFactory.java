// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// makes players. The player is a plain local-state stand-in with no native decoder: it keeps its source,
// state, position, loop/volume/speed and configs, reports prepare (or an error for a missing source),
// state changes and seeks on the main thread, and never plays media, so it reports no duration,
// video size, rendering, loading or completion.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Hands out a new local player on each call, whose state machine runs without media: setDataSource
 * moves it to initialized, prepare posts either prepared or an error to the main looper, and
 * start, pause and stop change the state only when the current state allows it. Each posted event
 * carries the generation read when it was queued and runs only if that still matches, so a reset
 * or release before it runs drops it. setState fires the state listener only on a real change, on
 * the caller's thread, while prepare and seek results always arrive later.
 */
public class AliPlayerFactory {

    /**
     * The context is never used here, while the SDK's factory uses it to build its native player.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new LocalAliPlayer();
    }

    private static final class LocalAliPlayer implements AliPlayer {
        private static final int IDLE = 0;
        private static final int INITIALIZED = 1;
        private static final int PREPARED = 2;
        private static final int STARTED = 3;
        private static final int PAUSED = 4;
        private static final int STOPPED = 5;
        private static final int ERROR = 7;

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private UrlSource mSource;
        private int mState = IDLE;
        private long mPosition;
        private boolean mLoop;
        private float mVolume = 1f;
        private float mSpeed = 1f;
        private Surface mSurface;
        private PlayerConfig mConfig = new PlayerConfig();
        private CacheConfig mCacheConfig;
        /**
         * Bumped by reset and release so posted events of an older source are dropped.
         */
        private int mGeneration;

        private OnCompletionListener mOnCompletionListener;
        private OnErrorListener mOnErrorListener;
        private OnPreparedListener mOnPreparedListener;
        private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
        private OnRenderingStartListener mOnRenderingStartListener;
        private OnInfoListener mOnInfoListener;
        private OnLoadingStatusListener mOnLoadingStatusListener;
        private OnSeekCompleteListener mOnSeekCompleteListener;
        private OnSubtitleDisplayListener mOnSubtitleDisplayListener;
        private OnTrackChangedListener mOnTrackChangedListener;
        private OnStateChangedListener mOnStateChangedListener;
        private OnSnapShotListener mOnSnapShotListener;

        @Override
        public void setDataSource(UrlSource urlSource) {
            mSource = urlSource;
            mPosition = 0;
            setState(INITIALIZED);
        }

        @Override
        public void prepare() {
            final int generation = mGeneration;
            if (mSource == null || TextUtils.isEmpty(mSource.getUri())) {
                post(generation, () -> {
                    setState(ERROR);
                    if (mOnErrorListener != null) {
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setMsg("no data source");
                        mOnErrorListener.onError(errorInfo);
                    }
                });
                return;
            }
            post(generation, () -> {
                setState(PREPARED);
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            });
        }

        @Override
        public void start() {
            if (mState == PREPARED || mState == STARTED || mState == PAUSED) {
                setState(STARTED);
            }
        }

        @Override
        public void pause() {
            if (mState == STARTED) {
                setState(PAUSED);
            }
        }

        @Override
        public void stop() {
            if (mState != IDLE) {
                setState(STOPPED);
            }
        }

        @Override
        public void reset() {
            mGeneration++;
            mSource = null;
            mPosition = 0;
            setState(IDLE);
        }

        @Override
        public void release() {
            mGeneration++;
            mHandler.removeCallbacksAndMessages(null);
            mSource = null;
            mState = IDLE;
            mOnCompletionListener = null;
            mOnErrorListener = null;
            mOnPreparedListener = null;
            mOnVideoSizeChangedListener = null;
            mOnRenderingStartListener = null;
            mOnInfoListener = null;
            mOnLoadingStatusListener = null;
            mOnSeekCompleteListener = null;
            mOnSubtitleDisplayListener = null;
            mOnTrackChangedListener = null;
            mOnStateChangedListener = null;
            mOnSnapShotListener = null;
        }

        @Override
        public void seekTo(long position, SeekMode seekMode) {
            mPosition = Math.max(0, position);
            final long reached = mPosition;
            post(mGeneration, () -> {
                if (mOnInfoListener != null) {
                    InfoBean infoBean = new InfoBean();
                    infoBean.setCode(InfoCode.CurrentPosition);
                    infoBean.setExtraValue(reached);
                    mOnInfoListener.onInfo(infoBean);
                }
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            });
        }

        private void setState(int state) {
            if (mState == state) {
                return;
            }
            mState = state;
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onStateChanged(state);
            }
        }

        private void post(int generation, Runnable event) {
            mHandler.post(() -> {
                if (generation == mGeneration) {
                    event.run();
                }
            });
        }

        @Override
        public void setSurface(Surface surface) {
            mSurface = surface;
        }

        @Override
        public void setVolume(float volume) {
            mVolume = volume;
        }

        @Override
        public void setSpeed(float speed) {
            mSpeed = speed;
        }

        @Override
        public void setLoop(boolean loop) {
            mLoop = loop;
        }

        @Override
        public boolean isLoop() {
            return mLoop;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public PlayerConfig getConfig() {
            return mConfig;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            mConfig = config == null ? new PlayerConfig() : config;
        }

        @Override
        public void setCacheConfig(CacheConfig cacheConfig) {
            mCacheConfig = cacheConfig;
        }

        /**
         * Nothing is ever cached by the stand-in.
         */
        @Override
        public String getCacheFilePath(String url) {
            return null;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            mOnCompletionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            mOnErrorListener = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            mOnPreparedListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            mOnVideoSizeChangedListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            mOnRenderingStartListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            mOnInfoListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            mOnLoadingStatusListener = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            mOnSeekCompleteListener = listener;
        }

        @Override
        public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
            mOnSubtitleDisplayListener = listener;
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener listener) {
            mOnTrackChangedListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            mOnStateChangedListener = listener;
        }

        @Override
        public void setOnSnapShotListener(OnSnapShotListener listener) {
            mOnSnapShotListener = listener;
        }
    }
}
