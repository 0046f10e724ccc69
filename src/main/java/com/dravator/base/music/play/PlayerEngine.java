/*
 * Common contract for playback backends: data source, transport control, seeking, position,
 * duration, speed, volume, audio session and release; TTSPlayerEngine implements it.
 */
package com.dravator.base.music.play;

import android.os.Handler;

public interface PlayerEngine {
    boolean speedPlay(float speed);

    float getSpeed();

    void setHandler(Handler handler);

    void setDataSource(String path);

    boolean isInitialized();

    void start();

    void stop();

    void pause();

    boolean isPlaying();

    boolean isPrepared();

    long duration();

    long position();

    void seek(long position);

    void release();

    int getAudioSessionId();

    void setVolume(float vol);
}
