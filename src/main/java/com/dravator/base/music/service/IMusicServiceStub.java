/*
 * Forwards each call to one MusicPlayerService method, some under another name (getSongName reads
 * getTitle, position reads getPlayingPosition). Commands do nothing when the service is gone.
 * Queries then return neutral values: false, 0, -1, null, 1f or an empty list. The stub keeps no
 * state of its own beyond the service reference.
 */
package com.dravator.base.music.service;

import android.os.Binder;

import com.dravator.base.music.entity.BaseMusic;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The binder MusicPlayerService hands to its (in-process) clients; PlayManager casts the IBinder
 * to it. Every call goes straight to the service on the caller's thread, which is the main thread
 * for PlayManager's callers. Once the service is gone, calls do nothing and return fallbacks.
 */
public class IMusicServiceStub extends Binder {

    /**
     * The reference is weak, so a client still holding this binder doesn't keep a destroyed
     * service in memory; once the service is collected, get() yields null and every method takes
     * its fallback branch.
     */
    private final WeakReference<MusicPlayerService> mService;

    public IMusicServiceStub(MusicPlayerService service) {
        mService = new WeakReference<>(service);
    }

    /**
     * Each method reads the reference afresh into a local, so the null check and the call see the
     * same object even if it is collected between them.
     */
    private MusicPlayerService service() {
        return mService.get();
    }

    public void playMusic(BaseMusic music) {
        MusicPlayerService s = service();
        if (s != null) {
            s.playMusic(music);
        }
    }

    public void nextPlay(BaseMusic music) {
        MusicPlayerService s = service();
        if (s != null) {
            s.nextPlay(music);
        }
    }

    public void play(int position) {
        MusicPlayerService s = service();
        if (s != null) {
            s.play(position);
        }
    }

    /**
     * The list is passed through untouched; the service copies it into its own queue and may cache
     * it under playQueueId.
     */
    public <T extends BaseMusic> void playPlaylist(List<T> playQueue, int position, String playQueueId, boolean isCheckCache) {
        MusicPlayerService s = service();
        if (s != null) {
            s.playPlaylist(playQueue, position, playQueueId, isCheckCache);
        }
    }

    public void playAudioModePageItem(List<? extends BaseMusic> audioList, String channelId, int position,
                                      boolean isNeedChangePageData, boolean isCheckCache, boolean isReplay) {
        MusicPlayerService s = service();
        if (s != null) {
            s.playAudioModePageItem(audioList, channelId, position, isNeedChangePageData, isCheckCache, isReplay);
        }
    }

    /**
     * Returns false both when the service is gone and when every item was already queued, so
     * callers can't tell the two cases apart.
     */
    public boolean addPlayQueue(List<? extends BaseMusic> audios) {
        MusicPlayerService s = service();
        return s != null && s.addPlayQueue(audios);
    }

    /**
     * Delegates to getAudioSessionId; it returns 0 when the service is gone, the same value the
     * service gives before any engine exists.
     */
    public int AudioSessionId() {
        MusicPlayerService s = service();
        return s != null ? s.getAudioSessionId() : 0;
    }

    public void playPause() {
        MusicPlayerService s = service();
        if (s != null) {
            s.playPause();
        }
    }

    public void pause() {
        MusicPlayerService s = service();
        if (s != null) {
            s.pause();
        }
    }

    public void stop() {
        MusicPlayerService s = service();
        if (s != null) {
            s.stop();
        }
    }

    public void prev() {
        MusicPlayerService s = service();
        if (s != null) {
            s.prev();
        }
    }

    public void next() {
        MusicPlayerService s = service();
        if (s != null) {
            s.next();
        }
    }

    public void setLoopMode(int mode) {
        MusicPlayerService s = service();
        if (s != null) {
            s.setLoopMode(mode);
        }
    }

    /**
     * The int widens to the service's long position. The service clamps it to the range 0 to
     * duration, and ignores it unless a prepared URL item is playing, paused or finished.
     */
    public void seekTo(int position) {
        MusicPlayerService s = service();
        if (s != null) {
            s.seekTo(position);
        }
    }

    /**
     * Moves back by millis from the current position; a target below 0 lands at 0.
     */
    public void seekToBack(long millis) {
        MusicPlayerService s = service();
        if (s != null) {
            s.seekToBack(millis);
        }
    }

    public void seekToAfter(long millis) {
        MusicPlayerService s = service();
        if (s != null) {
            s.seekToAfter(millis);
        }
    }

    /**
     * Returns false when the service is gone, for speech items, or when the engine refuses the
     * speed.
     */
    public boolean speedPlay(float speed) {
        MusicPlayerService s = service();
        return s != null && s.speedPlay(speed);
    }

    public float getSpeed() {
        MusicPlayerService s = service();
        // Returns 1f, normal speed, when the service is gone.
        return s != null ? s.getSpeed() : 1f;
    }

    /**
     * The index of the playing item in the queue, -1 when none.
     */
    public int position() {
        MusicPlayerService s = service();
        return s != null ? s.getPlayingPosition() : -1;
    }

    /**
     * Playback position in ms.
     */
    public int getCurrentPosition() {
        MusicPlayerService s = service();
        // Narrows the service's long to an int; positions up to Integer.MAX_VALUE ms, about 24.8
        // days, fit.
        return s != null ? (int) s.getCurrentPosition() : 0;
    }

    /**
     * Duration in ms, 0 while unknown.
     */
    public int getDuration() {
        MusicPlayerService s = service();
        return s != null ? (int) s.getDuration() : 0;
    }

    public String getSongName() {
        MusicPlayerService s = service();
        return s != null ? s.getTitle() : null;
    }

    public String getSongArtist() {
        MusicPlayerService s = service();
        return s != null ? s.getArtist() : null;
    }

    public boolean isPlaying() {
        MusicPlayerService s = service();
        return s != null && s.isPlaying();
    }

    public boolean isPause() {
        MusicPlayerService s = service();
        return s != null && s.isPause();
    }

    public boolean isPlayClose() {
        MusicPlayerService s = service();
        // Unlike the other flags, this one falls back to true, so a gone service reads as having
        // nothing loaded.
        return s == null || s.isPlayClose();
    }

    public BaseMusic getPlayingMusic() {
        MusicPlayerService s = service();
        return s != null ? s.getPlayingMusic() : null;
    }

    /**
     * A copy of the queue.
     */
    public List<BaseMusic> getPlayList() {
        MusicPlayerService s = service();
        // Returns a new empty list when the service is gone, so callers never get null here.
        return s != null ? s.getPlayList() : new ArrayList<BaseMusic>();
    }

    public String getPlayQueueId() {
        MusicPlayerService s = service();
        return s != null ? s.getPlayQueueId() : null;
    }

    public void clearQueue() {
        MusicPlayerService s = service();
        if (s != null) {
            s.clearQueue();
        }
    }

    public void removeFromQueue(int position) {
        MusicPlayerService s = service();
        if (s != null) {
            s.removeFromQueue(position);
        }
    }

    public boolean hasNext() {
        MusicPlayerService s = service();
        return s != null && s.hasNext();
    }

    public boolean hasPre() {
        MusicPlayerService s = service();
        return s != null && s.hasPre();
    }

    public void unLockPlayQueue() {
        MusicPlayerService s = service();
        if (s != null) {
            s.unLockPlayQueue();
        }
    }

    public void reversePlayQueue() {
        MusicPlayerService s = service();
        if (s != null) {
            s.reversePlayQueue();
        }
    }
}
