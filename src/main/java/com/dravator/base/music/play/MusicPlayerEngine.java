/*
 * Wraps one MediaPlayer for MusicPlayerService and reports its events as Handler messages.
 * setDataSource resets the player and picks a source: local content or storage paths go in
 * directly, and network URLs go through a shared caching proxy when cache mode is on. It then
 * prepares asynchronously. onPrepared starts playback and posts PREPARED once per source. Errors
 * rebuild the player and post PLAYER_ERROR. setHandler must be called before any source is set,
 * because every callback posts to the handler without a null check.
 */
package com.dravator.base.music.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dravator.base.music.cache.CacheFileNameGenerator;
import com.dravator.base.music.service.MusicPlayerService;
import com.dravator.base.music.util.FileUtils;
import com.dravator.xinhuasdk.base.HBaseApplication;

import java.io.File;
import java.lang.ref.WeakReference;

public class MusicPlayerEngine implements PlayerEngine, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    private String TAG = MusicPlayerEngine.class.getSimpleName();

    private MediaPlayer mCurrentMediaPlayer = new MediaPlayer();

    private float playSpeed = 1.0f;
    /**
     * Held weakly so the engine does not keep the service alive; get() can return null once the
     * service is gone.
     */
    private final WeakReference<MusicPlayerService> mService;
    /**
     * True once a source is accepted and preparation has begun; cleared by stop and by handled
     * errors.
     */
    private boolean mIsInitialized = false;
    private boolean mIsPrepared = false;
    private Handler mHandler;
    /**
     * One proxy is shared by every engine and is created lazily in getProxy.
     */
    private static HttpProxyCacheServer proxy;

    public MusicPlayerEngine(MusicPlayerService service) {
        mService = new WeakReference<>(service);
        // A partial wake lock keeps the CPU running while playback continues with the screen off.
        mCurrentMediaPlayer.setWakeMode(mService.get(), PowerManager.PARTIAL_WAKE_LOCK);
    }

    @Override
    public void setDataSource(final String path) {
        // False for a null path or for any exception thrown while configuring the player.
        mIsInitialized = setDataSourceImpl(mCurrentMediaPlayer, path);
    }

    private boolean setDataSourceImpl(final MediaPlayer player, final String path) {
        if (path == null) {
            return false;
        }

        try {
            if (player.isPlaying()) {
                player.stop();
            }
            // Cleared before the reset so duration() reports 0 and onPrepared posts PREPARED again
            // for the new source.
            mIsPrepared = false;
            player.reset();
            // Cache mode defaults to on when the preference has never been written.
            boolean isCacheMode = PreferenceManager.getDefaultSharedPreferences(HBaseApplication.getInstance())
                    .getBoolean("key_cache_mode", true);
            if ((path.startsWith("content://"))
                    || path.startsWith("/storage")) {
                player.setDataSource(mService.get(), Uri.parse(path));
            } else {
                if (isCacheMode) {
                    player.setDataSource(getProxy(mService.get()).getProxyUrl(path));
                } else {
                    player.setDataSource(path);
                }
            }
            // Reapplies the last speed chosen through speedPlay so the new track keeps it; below
            // API 23 this does nothing.
            resetSpeedPlay();
            player.setOnPreparedListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            // Returns at once; playback begins in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(final Handler handler) {
        mHandler = handler;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    @Override
    public void start() {
        mCurrentMediaPlayer.start();
    }

    @Override
    public void stop() {
        try {
            mCurrentMediaPlayer.reset();
            mIsInitialized = false;
            mIsPrepared = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void release() {
        mCurrentMediaPlayer.release();
    }

    @Override
    public void pause() {
        mCurrentMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mCurrentMediaPlayer.isPlaying();
    }

    @Override
    public long duration() {
        // Before preparation completes, the duration is reported as 0.
        if (mIsPrepared)
            return mCurrentMediaPlayer.getDuration();
        return 0;
    }

    @Override
    public long position() {
        try {
            return mCurrentMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            // -1 means the position is unavailable because the player is in the wrong state.
            return -1;
        }
    }

    @Override
    public void seek(long whereto) {
        mCurrentMediaPlayer.seekTo((int) whereto);
    }

    @Override
    public void setVolume(float vol) {
        try {
            mCurrentMediaPlayer.setVolume(vol, vol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAudioSessionId() {
        return mCurrentMediaPlayer.getAudioSessionId();
    }


    @Override
    public boolean speedPlay(float speed) {
        // PlaybackParams needs API 23; on older devices this returns false and playSpeed is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                playSpeed = speed;
                boolean isPlaying = mCurrentMediaPlayer.isPlaying();
                mCurrentMediaPlayer.setPlaybackParams(mCurrentMediaPlayer.getPlaybackParams().setSpeed(speed).setPitch(1.0f));
                // Setting a nonzero speed can start a paused player, so a player that was not
                // playing is paused again.
                if (!isPlaying) {
                    mCurrentMediaPlayer.pause();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private boolean resetSpeedPlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mCurrentMediaPlayer.setPlaybackParams(mCurrentMediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public float getSpeed() {
        // Falls back to 1 when speed is unsupported or cannot be read.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return mCurrentMediaPlayer.getPlaybackParams().getSpeed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // Only server-died and unknown errors are acted on. Returning true marks every error as
        // handled, so MediaPlayer does not follow it with onCompletion.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                MusicPlayerService service = mService.get();
                // Captures the failing track's id and title before the player is replaced.
                final TrackErrorInfo errorInfo = new TrackErrorInfo(service.getAudioId(), service.getTitle());
                mIsInitialized = false;
                mIsPrepared = false;
                // The broken player is released and replaced with a fresh one that gets the wake
                // mode again; listeners are attached on the next setDataSource.
                mCurrentMediaPlayer.release();
                mCurrentMediaPlayer = new MediaPlayer();
                mCurrentMediaPlayer.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                // 5: media error
                Message msg = mHandler.obtainMessage(MusicPlayerService.PLAYER_ERROR, errorInfo);
                mHandler.sendMessageDelayed(msg, 500);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // The current player finishing posts TRACK_ENDED. Any other player finishing holds the
        // service wake lock for 30 seconds and posts the next-track and release-wake-lock
        // messages.
        if (mp == mCurrentMediaPlayer) {
            // 2: track ended
            mHandler.sendEmptyMessage(MusicPlayerService.TRACK_ENDED);
        } else {
            mService.get().mWakeLock.acquire(30000);
            // 4: went to next track, 3: release wake lock
            mHandler.sendEmptyMessage(MusicPlayerService.TRACK_WENT_TO_NEXT);
            mHandler.sendEmptyMessage(MusicPlayerService.RELEASE_WAKELOCK);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // 7: buffering progress
        Message msg = mHandler.obtainMessage(MusicPlayerService.BUFFERING_UPDATE, percent);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, so setDataSource alone is enough to
        // begin playing.
        mp.start();
        // The guard ensures PREPARED is posted only once per data source.
        if (!mIsPrepared) {
            mIsPrepared = true;
            // 8: media prepared
            Message msg = mHandler.obtainMessage(MusicPlayerService.PREPARED);
            mHandler.sendMessage(msg);
        }
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        HttpProxyCacheServer proxy = MusicPlayerEngine.proxy;
        // The first call creates the proxy, and later calls reuse it, ignoring their context.
        return proxy == null ? (MusicPlayerEngine.proxy = newProxy(context)) : proxy;
    }

    private static HttpProxyCacheServer newProxy(Context context) {
        // The builder uses the application instance; the given context only locates the cache
        // directory.
        return new HttpProxyCacheServer.Builder(HBaseApplication.getInstance())
                .cacheDirectory(new File(FileUtils.getMusicCacheDirCompat(context)))
                .fileNameGenerator(new CacheFileNameGenerator())
                .build();
    }

    /**
     * Carries the failing track's audio id and title as the payload of the PLAYER_ERROR message.
     */
    public static class TrackErrorInfo {
        private String audioId;
        private String trackName;

        public TrackErrorInfo(String audioId, String trackName) {
            this.audioId = audioId;
            this.trackName = trackName;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public String getTrackName() {
            return trackName;
        }

        public void setTrackName(String trackName) {
            this.trackName = trackName;
        }
    }
}
