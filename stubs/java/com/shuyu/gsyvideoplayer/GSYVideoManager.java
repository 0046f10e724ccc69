// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here): the
// process-wide playback manager. One source plays at a time, owned by one player view (the listener).
// It drives the engine chosen through PlayerFactory/CacheFactory (the exo2 stand-in plays with Android's
// MediaPlayer) and passes the engine's prepared/completion/error events to the listener; an engine
// without an IMediaPlayer is treated as prepared at once. No decoding happens here.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager {
    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager sInstance;
    private static int sFullscreenId = View.NO_ID;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener mListener;
    private IPlayerManager mPlayerManager;
    private ICacheManager mCacheManager;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private boolean mNeedMute;
    /**
     * Bumped on every prepare and release, so late engine callbacks of an older source are dropped.
     */
    private int mSession;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * Id of the frame that holds a fullscreen player in the activity's content view.
     */
    public static int getFullscreenId() {
        if (sFullscreenId == View.NO_ID) {
            sFullscreenId = View.generateViewId();
        }
        return sFullscreenId;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    /**
     * Never null; "" when no player has claimed playback.
     */
    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    /**
     * The list position of the playing item, or -1.
     */
    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (mPlayerManager != null) {
            mPlayerManager.setNeedMute(needMute);
        }
    }

    /**
     * Releases the current source and opens a new one; the listener hears onPrepared (or onError).
     */
    public void prepare(Context context, GSYModel model) {
        releaseMediaPlayer();
        final int session = mSession;
        mPlayerManager = PlayerFactory.getPlayManager();
        // CacheFactory here returns null when no class was chosen, unlike the library, which falls
        // back to its own proxy cache manager; so without setCacheManager a cached source gets no
        // cache manager.
        mCacheManager = model.isCache() ? CacheFactory.getCacheManager() : null;
        // PlayerFactory here returns null when no engine class was chosen, unlike the library,
        // which falls back to its IJK engine; this stub then reports onPrepared with nothing
        // playing.
        if (mPlayerManager == null) {
            postToListener(session, () -> mListener.onPrepared());
            return;
        }
        Message msg = Message.obtain();
        msg.obj = model;
        try {
            mPlayerManager.initVideoPlayer(context.getApplicationContext(), msg,
                    new ArrayList<VideoOptionModel>(), mCacheManager);
            mPlayerManager.setNeedMute(mNeedMute);
            IMediaPlayer mediaPlayer = mPlayerManager.getMediaPlayer();
            if (mediaPlayer == null) {
                postToListener(session, () -> mListener.onPrepared());
                return;
            }
            mediaPlayer.setOnPreparedListener(mp -> onEngineEvent(session, () -> mListener.onPrepared()));
            mediaPlayer.setOnCompletionListener(mp -> onEngineEvent(session, () -> mListener.onAutoCompletion()));
            mediaPlayer.setOnSeekCompleteListener(mp -> onEngineEvent(session, () -> mListener.onSeekComplete()));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onEngineEvent(session, () -> mListener.onError(what, extra));
                return true;
            });
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                onEngineEvent(session, () -> mListener.onInfo(what, extra));
                return false;
            });
            mediaPlayer.prepareAsync();
        } catch (RuntimeException e) {
            Log.e(TAG, "prepare failed: " + model.getUrl(), e);
            postToListener(session, () -> mListener.onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    private void onEngineEvent(int session, Runnable event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (session == mSession && mListener != null) {
                event.run();
            }
        } else {
            postToListener(session, event);
        }
    }

    private void postToListener(int session, Runnable event) {
        mMainHandler.post(() -> {
            if (session == mSession && mListener != null) {
                event.run();
            }
        });
    }

    public void releaseMediaPlayer() {
        mSession++;
        if (mPlayerManager != null) {
            mPlayerManager.release();
            mPlayerManager.releaseSurface();
            mPlayerManager = null;
        }
        if (mCacheManager != null) {
            mCacheManager.release();
            mCacheManager = null;
        }
    }

    public void start() {
        if (mPlayerManager != null) {
            mPlayerManager.start();
        }
    }

    public void pause() {
        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }
    }

    public void seekTo(long time) {
        if (mPlayerManager != null) {
            mPlayerManager.seekTo(time);
        }
    }

    public boolean isPlaying() {
        return mPlayerManager != null && mPlayerManager.isPlaying();
    }

    public long getCurrentPosition() {
        return mPlayerManager != null ? mPlayerManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPlayerManager != null ? mPlayerManager.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return mPlayerManager != null ? mPlayerManager.getBufferedPercentage() : 0;
    }

    public long getNetSpeed() {
        return mPlayerManager != null ? mPlayerManager.getNetSpeed() : 0;
    }

    public static void onPause() {
        GSYMediaPlayerListener listener = instance().mListener;
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public static void onResume() {
        GSYMediaPlayerListener listener = instance().mListener;
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    /**
     * Stops and releases the current source; its player goes back to the normal state.
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener listener = manager.mListener;
        manager.mListener = null;
        manager.releaseMediaPlayer();
        manager.mPlayTag = "";
        manager.mPlayPosition = -1;
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /**
     * Leaves fullscreen if a fullscreen player is shown in the context's activity.
     *
     * @return true if one was shown
     */
    public static boolean backFromWindowFull(Context context) {
        View frame = findFullscreenFrame(CommonUtil.scanForActivity(context));
        if (!(frame instanceof ViewGroup) || ((ViewGroup) frame).getChildCount() == 0) {
            return false;
        }
        View player = ((ViewGroup) frame).getChildAt(0);
        if (player instanceof GSYMediaPlayerListener) {
            ((GSYMediaPlayerListener) player).onBackFullscreen();
        } else {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return findFullscreenFrame(activity) != null;
    }

    private static View findFullscreenFrame(Activity activity) {
        if (activity == null || sFullscreenId == View.NO_ID) {
            return null;
        }
        View content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        return content == null ? null : content.findViewById(sFullscreenId);
    }
}
