/*
 * Implements PlayerEngine as a state holder for text content rather than audio. It keeps the text
 * and one of three play states, and it reports no speed change, position, duration or audio
 * session. Playing and paused both count as initialized; stop and release return the engine to the
 * stopped state.
 */
package com.dravator.base.music.play;

import android.os.Handler;
import android.text.TextUtils;

import com.dravator.base.music.service.MusicPlayerService;

import java.lang.ref.WeakReference;

public class TTSPlayerEngine implements PlayerEngine {
    /**
     * 播放中
     */
    public static final int TTS_PLAY_STATE_PLAYING = 1;
    /**
     * 暂停播放
     */
    public static final int TTS_PLAY_STATE_PLAY_PAUSE = 2;
    /**
     * 停止播放
     */
    public static final int TTS_PLAY_STATE_PLAY_STOP = 3;

    /**
     * A weak reference, so holding the engine does not keep the service from being
     * garbage-collected.
     */
    private WeakReference<MusicPlayerService> mService;
    private Handler mHandler;
    private String ttsContent;
    //播放状态
    private int playState = TTS_PLAY_STATE_PLAY_STOP;

    public TTSPlayerEngine(MusicPlayerService service) {
        mService = new WeakReference<>(service);
    }

    @Override
    public boolean speedPlay(float speed) {
        return false;
    }

    @Override
    public float getSpeed() {
        return 1f;
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void setDataSource(String path) {
        // An empty path stops playback but keeps the earlier ttsContent, so a later start() marks
        // that earlier text as playing again.
        if (TextUtils.isEmpty(path)){
            playState = TTS_PLAY_STATE_PLAY_STOP;
        }else {
            ttsContent = path;
            // Setting a source marks the engine as playing at once, without a separate start()
            // call.
            playState = TTS_PLAY_STATE_PLAYING;
        }
    }

    @Override
    public boolean isInitialized() {
        return playState != TTS_PLAY_STATE_PLAY_STOP;
    }

    @Override
    public void start() {
        if (!TextUtils.isEmpty(ttsContent)) {
            int oldState = playState;
            playState = TTS_PLAY_STATE_PLAYING;
        }
    }

    @Override
    public void stop() {
        playState = TTS_PLAY_STATE_PLAY_STOP;
    }

    @Override
    public void pause() {
        playState = TTS_PLAY_STATE_PLAY_PAUSE;
    }

    @Override
    public boolean isPlaying() {
        return playState == TTS_PLAY_STATE_PLAYING;
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

    @Override
    public long duration() {
        return 0;
    }

    @Override
    public long position() {
        return 0;
    }

    @Override
    public void seek(long position) {
    }

    @Override
    public void release() {
        playState = TTS_PLAY_STATE_PLAY_STOP;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setVolume(float vol) {
    }

}
