package com.dravator.base.music.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.dravator.base.music.entity.BaseMusic;
import com.dravator.base.music.entity.MusicConstants;
import com.dravator.base.music.play.MusicBookChapterRecord;
import com.dravator.base.music.play.MusicPlayerEngine;
import com.dravator.base.music.play.PlayProgressListener;
import com.dravator.base.music.play.PlayQueueCacheManager;
import com.dravator.base.music.play.PlayStateListener;
import com.dravator.base.music.play.PlayerEngine;
import com.dravator.base.music.play.TTSPlayerEngine;
import com.dravator.base.music.util.SPUtils;
import com.dravator.base.widget.speech.BaseSpeechData;
import com.dravator.base.widget.speech.SpeechFloatManager;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechEntity;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.intelligentspeech.speechSynthesizer.listener.SpeechSynthesiezrListener;
import com.dravator.xinhuasdk.base.HBaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Plays the audio queue in the foreground. PlayManager starts and binds it and talks to it
 * through IMusicServiceStub; all calls and all listener callbacks happen on the main thread.
 * Items with a URL play through MusicPlayerEngine (MediaPlayer behind the caching proxy); items in
 * speech mode are read aloud through SpeechSynthesizerManage, with TTSPlayerEngine keeping their
 * play state. Progress (every 500 ms while playing) and play-state changes go to the static
 * listener lists, to the notification and to the floating speech bar (SpeechFloatManager).
 */
public class MusicPlayerService extends Service {

    /**
     * Handler messages. 2, 3, 4, 5, 7 and 8 are sent by MusicPlayerEngine; 2 and 5 also by the
     * speech path.
     */
    public static final int TRACK_ENDED = 2;
    public static final int RELEASE_WAKELOCK = 3;
    public static final int TRACK_WENT_TO_NEXT = 4;
    public static final int PLAYER_ERROR = 5;
    public static final int UPDATE_PROGRESS = 6;
    public static final int BUFFERING_UPDATE = 7;
    public static final int PREPARED = 8;

    /**
     * Nothing loaded, e.g. after clearQueue.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    /**
     * The item played to its end and nothing followed.
     */
    private static final int STATE_COMPLETED = 4;
    /**
     * Stopped by stop() or by a playback error.
     */
    private static final int STATE_STOPPED = 5;

    private static final long PROGRESS_INTERVAL = 500;
    private static final int NOTIFICATION_ID = 1301;
    private static final String CHANNEL_ID = "music_player";
    private static final String CHANNEL_NAME = "音频播放";

    private static final List<PlayProgressListener> sProgressListeners = new CopyOnWriteArrayList<>();
    private static final List<PlayStateListener> sPlayStateListeners = new CopyOnWriteArrayList<>();

    /**
     * Partial wake lock, not reference counted. MusicPlayerEngine takes it for 30 s while it
     * switches players; message 3 releases it.
     */
    public PowerManager.WakeLock mWakeLock;

    private IMusicServiceStub mBinder;
    private PlayerHandler mHandler;
    private MusicPlayerEngine mMusicEngine;
    private TTSPlayerEngine mTtsEngine;
    /**
     * The engine of the current item, null before the first item is opened.
     */
    private PlayerEngine mPlayer;

    private final List<BaseMusic> mPlayQueue = new ArrayList<>();
    /**
     * Index of the current item in the queue; -1 when there is none.
     */
    private int mPlayingPos = -1;
    /**
     * The current item as the caller passed it (not a copy), so callers may compare references.
     */
    private BaseMusic mPlayingMusic;
    private String mPlayQueueId;
    private int mLoopMode = MusicConstants.PLAY_MODE_ORDER;
    private int mState = STATE_IDLE;
    /**
     * Set when play/pause is pressed while the item still prepares: it is paused once prepared.
     */
    private boolean mPauseWhenPrepared;
    private int mBufferPercent;
    private int mBoundClients;
    private boolean mForeground;

    private AudioManager mAudioManager;
    private boolean mHasAudioFocus;
    private boolean mPausedByFocusLoss;

    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    mHasAudioFocus = false;
                    mPausedByFocusLoss = false;
                    pauseInternal();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        pauseInternal();
                        mPausedByFocusLoss = true;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (mPlayer != null) {
                        mPlayer.setVolume(0.2f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    mHasAudioFocus = true;
                    if (mPlayer != null) {
                        mPlayer.setVolume(1f);
                    }
                    if (mPausedByFocusLoss && mState == STATE_PAUSED) {
                        mPausedByFocusLoss = false;
                        resume();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Events of the speech path. They may come on the synthesizer's threads, so they only post
     * messages; the engine is passed along so that events of an item already left are dropped.
     */
    private final SpeechSynthesiezrListener mSpeechListener = new SpeechSynthesiezrListener() {
        @Override
        public void onGetDataFinish() {
        }

        @Override
        public void onInitError() {
            postSpeechError();
        }

        @Override
        public void onError(int errorCode, String errorDescription) {
            Timber.w("speech error %d: %s", errorCode, errorDescription);
            postSpeechError();
        }

        @Override
        public void onFocusChange(boolean hasFocus) {
        }

        @Override
        public void onSpeekStart(SpeechEntity speechEntity) {
        }

        @Override
        public void onSpeekPaused(SpeechEntity speechEntity) {
        }

        @Override
        public void onSpeekResume(SpeechEntity speechEntity) {
        }

        @Override
        public void onUserStop() {
        }

        @Override
        public void onSpeekFinish(String utteranceId, SpeechEntity speechEntity) {
        }

        @Override
        public void onAllFinish() {
            mHandler.sendMessage(mHandler.obtainMessage(TRACK_ENDED, mTtsEngine));
        }
    };

    // ---------------------------------------------------------------- listeners

    public static void addProgressListener(PlayProgressListener listener) {
        if (listener != null && !sProgressListeners.contains(listener)) {
            sProgressListeners.add(listener);
        }
    }

    public static void removeProgressListener(PlayProgressListener listener) {
        sProgressListeners.remove(listener);
    }

    public static void addPlayStateListener(PlayStateListener listener) {
        if (listener != null && !sPlayStateListeners.contains(listener)) {
            sPlayStateListeners.add(listener);
        }
    }

    public static void removePlayStateListener(PlayStateListener listener) {
        sPlayStateListeners.remove(listener);
    }

    // ---------------------------------------------------------------- service lifecycle

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new IMusicServiceStub(this);
        mHandler = new PlayerHandler(this);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dravator:MusicPlayerService");
        mWakeLock.setReferenceCounted(false);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (HBaseApplication.getInstance() != null) {
            mLoopMode = MusicConstants.checkPlayMode(SPUtils.getPlayMode());
        }
    }

    /**
     * PlayManager starts the service with startForegroundService, which asks for startForeground
     * on every start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundCompat();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        mBoundClients++;
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        mBoundClients++;
    }

    /**
     * The service keeps running for its queue after the last client left, unless nothing is
     * loaded any more.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mBoundClients = Math.max(0, mBoundClients - 1);
        if (mBoundClients == 0 && isPlayClose()) {
            stopSelf();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        boolean wasPlaying = isPlaying();
        mHandler.removeCallbacksAndMessages(null);
        stopEngine();
        mState = STATE_IDLE;
        if (wasPlaying) {
            notifyPlayState(false, mPlayingMusic);
        }
        if (mMusicEngine != null) {
            mMusicEngine.release();
            mMusicEngine = null;
        }
        if (mTtsEngine != null) {
            SpeechSynthesizerManage.instance().removeSpeechSynthesiezrListener(mSpeechListener);
            mTtsEngine.release();
            mTtsEngine = null;
        }
        abandonAudioFocus();
        releaseWakeLock();
        stopForegroundCompat();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- queue

    /**
     * Plays the item. An item already in the queue (same music id) is replaced by this object and
     * played from its place; a new one is inserted after the current item. The item already
     * playing just goes on (a paused one resumes).
     */
    public void playMusic(BaseMusic music) {
        if (music == null) {
            return;
        }
        int index = indexOfMusic(music);
        if (index >= 0) {
            mPlayQueue.set(index, music);
            if (index == mPlayingPos && (mState == STATE_PLAYING || mState == STATE_PREPARING || mState == STATE_PAUSED)) {
                mPlayingMusic = music;
                if (mState == STATE_PAUSED) {
                    resume();
                }
                return;
            }
        } else {
            index = Math.min(mPlayingPos + 1, mPlayQueue.size());
            mPlayQueue.add(index, music);
        }
        playAt(index);
    }

    /**
     * Queues the item right after the current one without playing it.
     */
    public void nextPlay(BaseMusic music) {
        if (music == null) {
            return;
        }
        int index = indexOfMusic(music);
        if (index >= 0) {
            if (index == mPlayingPos) {
                return;
            }
            mPlayQueue.remove(index);
            if (index < mPlayingPos) {
                mPlayingPos--;
            }
        }
        mPlayQueue.add(Math.min(mPlayingPos + 1, mPlayQueue.size()), music);
    }

    public void play(int position) {
        playAt(position);
    }

    /**
     * Replaces the queue with the list and plays the item at position. With a queue id the list is
     * kept in PlayQueueCacheManager; with isCheckCache a list already cached under that id (which
     * may have grown meanwhile) is played instead, from the same item.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseMusic> void playPlaylist(List<T> playQueue, int position, String playQueueId, boolean isCheckCache) {
        if (playQueue == null || playQueue.isEmpty()) {
            return;
        }
        int pos = Math.max(0, Math.min(position, playQueue.size() - 1));
        List<BaseMusic> queue = new ArrayList<BaseMusic>(playQueue);
        if (!TextUtils.isEmpty(playQueueId)) {
            PlayQueueCacheManager cacheManager = PlayQueueCacheManager.getInstance();
            List<BaseMusic> cached = isCheckCache ? cacheManager.getCachePlayQueue(playQueueId) : null;
            int cachedPos = cached == null ? -1 : indexOfId(cached, queue.get(pos).getMusicId());
            if (cachedPos >= 0) {
                queue = new ArrayList<>(cached);
                pos = cachedPos;
            } else {
                cacheManager.cachePlayQueue(playQueueId, new ArrayList<>(queue));
            }
        }
        mPlayQueue.clear();
        mPlayQueue.addAll(queue);
        mPlayQueueId = playQueueId;
        mPlayingPos = -1;
        playAt(pos);
    }

    /**
     * Plays an item of a page's audio list; the channel id is the queue id. The item already
     * playing from the same queue goes on (resumes when paused) unless isReplay. The queue is
     * replaced when the page data changed, the queue is another one, or the item is not in it.
     */
    public void playAudioModePageItem(List<? extends BaseMusic> audioList, String channelId, int position,
                                      boolean isNeedChangePageData, boolean isCheckCache, boolean isReplay) {
        if (audioList == null || position < 0 || position >= audioList.size() || audioList.get(position) == null) {
            return;
        }
        BaseMusic target = audioList.get(position);
        boolean sameQueue = TextUtils.equals(channelId, mPlayQueueId);
        if (!isReplay && sameQueue && mPlayingMusic != null && mPlayingMusic.getMusicId() == target.getMusicId()) {
            if (mState == STATE_PAUSED) {
                resume();
            } else if (mState != STATE_PLAYING && mState != STATE_PREPARING) {
                openCurrentAndPlay();
            }
            return;
        }
        int index = indexOfMusic(target);
        if (isNeedChangePageData || !sameQueue || index < 0) {
            playPlaylist(audioList, position, channelId, isCheckCache);
        } else {
            mPlayQueue.set(index, target);
            playAt(index);
        }
    }

    /**
     * Appends the items not yet queued; true when at least one was added.
     */
    public boolean addPlayQueue(List<? extends BaseMusic> audios) {
        if (audios == null || audios.isEmpty()) {
            return false;
        }
        boolean added = false;
        for (BaseMusic audio : audios) {
            if (audio != null && indexOfMusic(audio) < 0) {
                mPlayQueue.add(audio);
                added = true;
            }
        }
        return added;
    }

    /**
     * Removing the current item stops it; next() then goes on with the item after it.
     */
    public void removeFromQueue(int position) {
        if (position < 0 || position >= mPlayQueue.size()) {
            return;
        }
        if (position == mPlayingPos) {
            BaseMusic removed = mPlayingMusic;
            boolean wasPlaying = isPlaying();
            mHandler.removeMessages(UPDATE_PROGRESS);
            stopEngine();
            mState = STATE_IDLE;
            mPlayQueue.remove(position);
            mPlayingPos = position - 1;
            mPlayingMusic = null;
            if (wasPlaying) {
                notifyPlayState(false, removed);
            }
            updateNotification();
            return;
        }
        mPlayQueue.remove(position);
        if (position < mPlayingPos) {
            mPlayingPos--;
        }
    }

    /**
     * Stops playback and empties the queue.
     */
    public void clearQueue() {
        BaseMusic old = mPlayingMusic;
        boolean wasPlaying = isPlaying();
        mHandler.removeMessages(UPDATE_PROGRESS);
        stopEngine();
        mState = STATE_IDLE;
        mPauseWhenPrepared = false;
        mPlayQueue.clear();
        mPlayingPos = -1;
        mPlayingMusic = null;
        mPlayQueueId = null;
        if (wasPlaying) {
            notifyPlayState(false, old);
        }
        stopForegroundCompat();
    }

    public void unLockPlayQueue() {
        for (BaseMusic music : mPlayQueue) {
            music.setLock(false);
        }
    }

    public void reversePlayQueue() {
        Collections.reverse(mPlayQueue);
        if (mPlayingPos >= 0) {
            mPlayingPos = mPlayQueue.size() - 1 - mPlayingPos;
        }
    }

    public List<BaseMusic> getPlayList() {
        return new ArrayList<>(mPlayQueue);
    }

    public String getPlayQueueId() {
        return mPlayQueueId;
    }

    public BaseMusic getPlayingMusic() {
        return mPlayingMusic;
    }

    public int getPlayingPosition() {
        return mPlayingPos;
    }

    // ---------------------------------------------------------------- controls

    public void playPause() {
        switch (mState) {
            case STATE_PLAYING:
                pause();
                break;
            case STATE_PAUSED:
                resume();
                break;
            case STATE_PREPARING:
                togglePauseWhenPrepared();
                break;
            default:
                if (mPlayingMusic != null) {
                    openCurrentAndPlay();
                } else if (!mPlayQueue.isEmpty()) {
                    playAt(Math.max(0, Math.min(mPlayingPos + 1, mPlayQueue.size() - 1)));
                }
                break;
        }
    }

    public void pause() {
        mPausedByFocusLoss = false;
        pauseInternal();
    }

    private void pauseInternal() {
        if (mState == STATE_PLAYING) {
            if (isSpeechPlayer()) {
                callSpeech(SPEECH_PAUSE);
            }
            mPlayer.pause();
            setState(STATE_PAUSED);
        } else if (mState == STATE_PREPARING && !mPauseWhenPrepared) {
            togglePauseWhenPrepared();
        }
    }

    private void resume() {
        if (mState != STATE_PAUSED || mPlayer == null) {
            return;
        }
        if (isSpeechPlayer()) {
            callSpeech(SPEECH_RESUME);
        } else {
            requestAudioFocus();
        }
        mPlayer.start();
        setState(STATE_PLAYING);
    }

    private void togglePauseWhenPrepared() {
        boolean wasPlaying = isPlaying();
        mPauseWhenPrepared = !mPauseWhenPrepared;
        if (wasPlaying != isPlaying()) {
            notifyPlayState(isPlaying(), mPlayingMusic);
            updateNotification();
        }
    }

    /**
     * Stops playback but keeps the queue; play/pause opens the current item again. Without bound
     * clients the service then stops itself.
     */
    public void stop() {
        mHandler.removeMessages(UPDATE_PROGRESS);
        stopEngine();
        mPauseWhenPrepared = false;
        if (mState != STATE_IDLE) {
            setState(STATE_STOPPED);
        }
        abandonAudioFocus();
        releaseWakeLock();
        stopForegroundCompat();
        if (mBoundClients == 0) {
            stopSelf();
        }
    }

    public void next() {
        int next = getNextPosition();
        if (next >= 0) {
            playAt(next);
        }
    }

    public void prev() {
        int pre = getPrePosition();
        if (pre >= 0) {
            playAt(pre);
        }
    }

    public boolean hasNext() {
        return getNextPosition() >= 0;
    }

    public boolean hasPre() {
        return getPrePosition() >= 0;
    }

    /**
     * One of the MusicConstants.PLAY_MODE_* values; kept across starts.
     */
    public void setLoopMode(int mode) {
        mLoopMode = MusicConstants.checkPlayMode(mode);
        if (HBaseApplication.getInstance() != null) {
            SPUtils.savePlayMode(mLoopMode);
        }
    }

    /**
     * Only a prepared item can seek; the listeners get the new position at once.
     */
    public void seekTo(long position) {
        if (mPlayer == null || isSpeechPlayer() || !mPlayer.isPrepared()
                || (mState != STATE_PLAYING && mState != STATE_PAUSED && mState != STATE_COMPLETED)) {
            return;
        }
        long duration = getDuration();
        long target = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        mPlayer.seek(target);
        notifyProgress(target, duration);
    }

    public void seekToBack(long millis) {
        seekTo(getCurrentPosition() - millis);
    }

    public void seekToAfter(long millis) {
        seekTo(getCurrentPosition() + millis);
    }

    /**
     * Not available for speech items; false when the platform can't change the speed.
     */
    public boolean speedPlay(float speed) {
        if (mPlayer == null || isSpeechPlayer()) {
            return false;
        }
        return mPlayer.speedPlay(speed);
    }

    public float getSpeed() {
        return mPlayer == null ? 1f : mPlayer.getSpeed();
    }

    // ---------------------------------------------------------------- state

    /**
     * True while playing, and while an item prepares that is to play.
     */
    public boolean isPlaying() {
        return mState == STATE_PLAYING || (mState == STATE_PREPARING && !mPauseWhenPrepared);
    }

    public boolean isPause() {
        return mState == STATE_PAUSED || (mState == STATE_PREPARING && mPauseWhenPrepared);
    }

    /**
     * True when nothing is loaded: no current item, cleared, stopped or failed.
     */
    public boolean isPlayClose() {
        return mPlayingMusic == null || mState == STATE_IDLE || mState == STATE_STOPPED;
    }

    /**
     * Playback position in ms; 0 while nothing is loaded.
     */
    public long getCurrentPosition() {
        if (mPlayer == null || mState == STATE_IDLE || mState == STATE_STOPPED || mState == STATE_PREPARING) {
            return 0;
        }
        return Math.max(0, mPlayer.position());
    }

    /**
     * Duration in ms; 0 while unknown.
     */
    public long getDuration() {
        if (mPlayer == null || mState == STATE_IDLE || mState == STATE_STOPPED) {
            return 0;
        }
        return Math.max(0, mPlayer.duration());
    }

    public int getAudioSessionId() {
        return mPlayer == null ? 0 : mPlayer.getAudioSessionId();
    }

    public int getBufferPercent() {
        return mBufferPercent;
    }

    /**
     * The music id of the current item as text; null when there is none.
     */
    public String getAudioId() {
        return mPlayingMusic == null ? null : String.valueOf(mPlayingMusic.getMusicId());
    }

    public String getTitle() {
        return mPlayingMusic == null ? null : mPlayingMusic.getMusicName();
    }

    public String getArtist() {
        return mPlayingMusic == null ? null : mPlayingMusic.getMusicAuthor();
    }

    // ---------------------------------------------------------------- playback

    private void playAt(int position) {
        if (position < 0 || position >= mPlayQueue.size()) {
            return;
        }
        BaseMusic music = mPlayQueue.get(position);
        BaseMusic old = mPlayingMusic;
        if (old != null && old != music && isPlaying()) {
            // The item that stops is reported first, so that its views reset.
            mState = STATE_IDLE;
            notifyPlayState(false, old);
        }
        mPlayingPos = position;
        mPlayingMusic = music;
        openCurrentAndPlay();
    }

    /**
     * Opens the current item from its start: speech items are read at once, URL items start once
     * prepared (message 8).
     */
    private void openCurrentAndPlay() {
        BaseMusic music = mPlayingMusic;
        if (music == null) {
            return;
        }
        mHandler.removeMessages(UPDATE_PROGRESS);
        stopEngine();
        mBufferPercent = 0;
        mPauseWhenPrepared = false;
        startForegroundCompat();
        updateFloatBarData(music);
        if (music.isSpeechMode()) {
            // The speech engine takes audio focus itself; holding it here would pause the speech
            // through the focus listener.
            abandonAudioFocus();
            String text = getSpeechText(music);
            mPlayer = getTtsEngine();
            mPlayer.setDataSource(text);
            if (!mPlayer.isInitialized() || !speak(music, text)) {
                onPlayFailed("no speech content");
                return;
            }
            setState(STATE_PLAYING);
        } else {
            requestAudioFocus();
            mPlayer = getMusicEngine();
            mPlayer.setDataSource(music.getMusicUrl());
            if (!mPlayer.isInitialized()) {
                onPlayFailed("no playable url");
                return;
            }
            setState(STATE_PREPARING);
        }
        MusicBookChapterRecord.recordBookChapterPosition(this, mPlayQueueId, music, mPlayingPos);
    }

    private void stopEngine() {
        if (mPlayer == null) {
            return;
        }
        if (isSpeechPlayer() && mPlayer.isInitialized()) {
            callSpeech(SPEECH_STOP);
        }
        mPlayer.stop();
    }

    private void onPrepared() {
        if (mState != STATE_PREPARING || mPlayer == null) {
            return;
        }
        if (mPauseWhenPrepared) {
            mPauseWhenPrepared = false;
            mPlayer.pause();
            setState(STATE_PAUSED);
            notifyProgress(0, getDuration());
        } else {
            setState(STATE_PLAYING);
        }
    }

    private void onTrackEnded() {
        if (mState != STATE_PLAYING) {
            return;
        }
        long duration = getDuration();
        notifyProgress(duration, duration);
        setState(STATE_COMPLETED);
        if (mLoopMode == MusicConstants.PLAY_MODE_REPEAT_ONE) {
            openCurrentAndPlay();
            return;
        }
        int next = getNextPosition();
        if (next >= 0) {
            playAt(next);
        } else {
            releaseWakeLock();
        }
    }

    private void onPlayError(Object obj) {
        String failedId = null;
        String failedName = null;
        if (obj instanceof MusicPlayerEngine.TrackErrorInfo) {
            failedId = ((MusicPlayerEngine.TrackErrorInfo) obj).getAudioId();
            failedName = ((MusicPlayerEngine.TrackErrorInfo) obj).getTrackName();
        }
        // An error of an item that is no longer current is dropped.
        if (failedId != null && !failedId.equals(getAudioId())) {
            return;
        }
        onPlayFailed("player error: " + failedName);
    }

    private void onPlayFailed(String reason) {
        Timber.e("play failed (%s): %s", getAudioId(), reason);
        mHandler.removeMessages(UPDATE_PROGRESS);
        stopEngine();
        mPauseWhenPrepared = false;
        setState(STATE_STOPPED);
    }

    /**
     * Sets the state and reports a change of the playing flag. Progress ticks run while playing.
     */
    private void setState(int state) {
        boolean wasPlaying = isPlaying();
        mState = state;
        boolean playing = isPlaying();
        if (state == STATE_PLAYING) {
            mHandler.removeMessages(UPDATE_PROGRESS);
            mHandler.sendEmptyMessage(UPDATE_PROGRESS);
        } else {
            mHandler.removeMessages(UPDATE_PROGRESS);
        }
        if (wasPlaying != playing) {
            notifyPlayState(playing, mPlayingMusic);
        }
        updateNotification();
    }

    private void onProgressTick() {
        if (mState != STATE_PLAYING) {
            return;
        }
        notifyProgress(getCurrentPosition(), getDuration());
        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, PROGRESS_INTERVAL);
    }

    private int getNextPosition() {
        int size = mPlayQueue.size();
        if (size == 0) {
            return -1;
        }
        if (mPlayingPos < size - 1) {
            return mPlayingPos + 1;
        }
        return mLoopMode == MusicConstants.PLAY_MODE_LOOP ? 0 : -1;
    }

    private int getPrePosition() {
        int size = mPlayQueue.size();
        if (size == 0) {
            return -1;
        }
        if (mPlayingPos > 0) {
            return Math.min(mPlayingPos - 1, size - 1);
        }
        return mLoopMode == MusicConstants.PLAY_MODE_LOOP ? size - 1 : -1;
    }

    private int indexOfMusic(BaseMusic music) {
        return indexOfId(mPlayQueue, music.getMusicId());
    }

    private static int indexOfId(List<? extends BaseMusic> list, long musicId) {
        for (int i = 0; i < list.size(); i++) {
            BaseMusic item = list.get(i);
            if (item != null && item.getMusicId() == musicId) {
                return i;
            }
        }
        return -1;
    }

    private MusicPlayerEngine getMusicEngine() {
        if (mMusicEngine == null) {
            mMusicEngine = new MusicPlayerEngine(this);
            mMusicEngine.setHandler(mHandler);
        }
        return mMusicEngine;
    }

    private TTSPlayerEngine getTtsEngine() {
        if (mTtsEngine == null) {
            mTtsEngine = new TTSPlayerEngine(this);
            mTtsEngine.setHandler(mHandler);
        }
        return mTtsEngine;
    }

    // ---------------------------------------------------------------- speech path

    private static final int SPEECH_PAUSE = 1;
    private static final int SPEECH_RESUME = 2;
    private static final int SPEECH_STOP = 3;

    private boolean isSpeechPlayer() {
        return mPlayer != null && mPlayer == mTtsEngine;
    }

    private static String getSpeechText(BaseMusic music) {
        if (!TextUtils.isEmpty(music.getSpeechContent())) {
            return music.getSpeechContent();
        }
        if (!TextUtils.isEmpty(music.getSpeechSummary())) {
            return music.getSpeechSummary();
        }
        return music.getMusicName();
    }

    /**
     * Starts reading; false when the speech engine can't (no token loader set, or the engine was
     * never initialised).
     */
    private boolean speak(BaseMusic music, String text) {
        try {
            SpeechSynthesizerManage manage = SpeechSynthesizerManage.instance();
            manage.addSpeechSynthesiezrListener(mSpeechListener);
            manage.startSpeak(new SpeechEntity(music.getMusicId(), music.getMusicName(), text));
            return true;
        } catch (RuntimeException e) {
            Timber.w(e, "speech not started");
            return false;
        }
    }

    private void callSpeech(int action) {
        try {
            SpeechSynthesizerManage manage = SpeechSynthesizerManage.instance();
            if (action == SPEECH_PAUSE) {
                manage.pause();
            } else if (action == SPEECH_RESUME) {
                manage.resume();
            } else {
                manage.stop();
            }
        } catch (RuntimeException e) {
            // The engine was never initialised or already released.
            Timber.w(e, "speech call %d failed", action);
        }
    }

    private void postSpeechError() {
        MusicPlayerEngine.TrackErrorInfo info = new MusicPlayerEngine.TrackErrorInfo(getAudioId(), getTitle());
        mHandler.sendMessage(mHandler.obtainMessage(PLAYER_ERROR, info));
    }

    // ---------------------------------------------------------------- reporting

    @SuppressWarnings("unchecked")
    private void notifyProgress(long progress, long duration) {
        BaseMusic music = mPlayingMusic;
        if (music == null) {
            return;
        }
        for (PlayProgressListener listener : sProgressListeners) {
            try {
                listener.onProgressUpdate(progress, duration, music);
            } catch (ClassCastException e) {
                // A listener typed for another kind of item.
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyPlayState(boolean playing, BaseMusic music) {
        if (music == null) {
            return;
        }
        music.setPlaying(playing);
        for (PlayStateListener listener : sPlayStateListeners) {
            try {
                listener.onStateChanged(playing, music);
            } catch (ClassCastException e) {
                // A listener typed for another kind of item.
            }
        }
        SpeechFloatManager.getInstance().updateSpeechState(isPlaying());
    }

    private void updateFloatBarData(BaseMusic music) {
        if (music instanceof BaseSpeechData) {
            SpeechFloatManager.getInstance().updateSpeechData((BaseSpeechData) music);
        }
    }

    // ---------------------------------------------------------------- system

    private void requestAudioFocus() {
        if (mHasAudioFocus || mAudioManager == null) {
            return;
        }
        int result = mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mHasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus() {
        if (mHasAudioFocus && mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mFocusListener);
        }
        mHasAudioFocus = false;
        mPausedByFocusLoss = false;
    }

    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    private void startForegroundCompat() {
        try {
            Notification notification = buildNotification();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            mForeground = true;
        } catch (RuntimeException e) {
            // E.g. refused while the app is in the background; playback goes on regardless.
            Timber.w(e, "startForeground failed");
        }
    }

    private void stopForegroundCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        mForeground = false;
    }

    private void updateNotification() {
        if (!mForeground) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW));
        }
        BaseMusic music = mPlayingMusic;
        String title = music != null ? music.getMusicName() : null;
        if (TextUtils.isEmpty(title)) {
            title = String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(isPlaying() ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setContentText(music != null ? music.getMusicAuthor() : null)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(isPlaying())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, flags));
        }
        return builder.build();
    }

    private void handlePlayerMessage(Message msg) {
        switch (msg.what) {
            case TRACK_ENDED:
                // The speech path passes its engine along; an end of an engine no longer in use
                // is dropped.
                if (msg.obj == null || msg.obj == mPlayer) {
                    onTrackEnded();
                }
                break;
            case RELEASE_WAKELOCK:
                releaseWakeLock();
                break;
            case TRACK_WENT_TO_NEXT:
                next();
                break;
            case PLAYER_ERROR:
                onPlayError(msg.obj);
                break;
            case UPDATE_PROGRESS:
                onProgressTick();
                break;
            case BUFFERING_UPDATE:
                if (msg.obj instanceof Integer) {
                    mBufferPercent = (Integer) msg.obj;
                }
                break;
            case PREPARED:
                onPrepared();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread and holds the service weakly.
     */
    private static final class PlayerHandler extends Handler {
        private final WeakReference<MusicPlayerService> mService;

        PlayerHandler(MusicPlayerService service) {
            super(Looper.getMainLooper());
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.handlePlayerMessage(msg);
            }
        }
    }
}
