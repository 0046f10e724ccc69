/*
 * Gives the app a static front end to the music playback service. bindToService starts the
 * service, binds to it and records the binding in a weak-keyed map. ServiceBinder then stores the
 * connected binder in the shared mService field, which every playback method reads. Each call
 * forwards to mService when it is set and otherwise does nothing or returns a fixed default, so
 * callers may call these methods before binding completes. unbindFromService removes one binding
 * and clears mService once no bindings remain, after which every call falls back to its default
 * again.
 */
package com.dravator.base.music.play;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.dravator.base.music.entity.BaseMusic;
import com.dravator.base.music.service.IMusicServiceStub;
import com.dravator.base.music.service.MusicPlayerService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import timber.log.Timber;

public class PlayManager {

    /**
     * Shared by all callers and written only by ServiceBinder and unbindFromService. While it is
     * null, each forwarding method below does nothing or returns its default.
     */
    public static IMusicServiceStub mService;

    /**
     * Keyed by the ContextWrapper created in bindToService, which the returned ServiceToken also
     * holds. An entry therefore stays while its token is reachable, and unbindFromService finds it
     * through that same wrapper.
     */
    private static final WeakHashMap<Context, ServiceBinder> mConnectionMap = new WeakHashMap<Context, ServiceBinder>();

    /**
     * The context is an Activity, or the application's for a binding that outlives the pages.
     * Returns null when bindService reports failure or the start or bind throws.
     */
    public static final ServiceToken bindToService(final Context context, final ServiceConnection callback) {
        // For an Activity embedded in a parent, getParent returns that parent, so the outer
        // Activity does the binding. For a top-level Activity or any other context it is null, and
        // the given context is used.
        Context realActivity = context instanceof Activity ? ((Activity) context).getParent() : null;
        if (realActivity == null) {
            realActivity = context;
        }
        final ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        try {
            // Binding below uses flags 0, which does not create the service, so the service is
            // started first. On Android O and later startForegroundService is used, and the
            // platform then expects the service to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                contextWrapper.startForegroundService(new Intent(contextWrapper, MusicPlayerService.class));
            } else {
                contextWrapper.startService(new Intent(contextWrapper, MusicPlayerService.class));
            }
            final ServiceBinder binder = new ServiceBinder(callback, contextWrapper.getApplicationContext());
            final boolean mBound = contextWrapper.bindService((new Intent()).setClass(contextWrapper, MusicPlayerService.class), binder, 0);
            // Only a successful bind is recorded and returns a token. When bindService returns
            // false, the service has still been started but the method returns null.
            if (mBound) {
                mConnectionMap.put(contextWrapper, binder);
                return new ServiceToken(contextWrapper);
            }
        } catch (Exception e) {
            Timber.e("bindToService: VALUE=%s", e.getMessage());
        }
        return null;
    }

    public static void unbindFromService(final ServiceToken token) {
        if (token == null) {
            return;
        }
        final ContextWrapper contextWrapper = token.mWrappedContext;
        // The entry is removed before unbinding, so a second unbind with the same token returns
        // early here and does not unbind twice.
        final ServiceBinder binder = mConnectionMap.remove(contextWrapper);
        if (binder == null) {
            return;
        }
        contextWrapper.unbindService(binder);
        // An explicit unbind does not trigger onServiceDisconnected, so mService is cleared here
        // once the last binding is gone. While bindings from other contexts remain, mService stays
        // set.
        if (mConnectionMap.isEmpty()) {
            mService = null;
        }
    }

    public static final boolean isPlaybackServiceConnected() {

        return mService != null;
    }

    public static void nextPlay(final BaseMusic music) {
        if (mService != null) {
            mService.nextPlay(music);
        }
    }

    public static void playOnline(final BaseMusic item) {
        if (mService != null) {
            mService.playMusic(item);
        }
    }

    public static void play(final int position) {
        if (mService != null) {
            mService.play(position);
        }
    }

    public static <T extends BaseMusic> void play(final int position, final List<T> playQueue, final String playQueueId, final boolean isCheckCache) {
        if (mService != null) {
            mService.playPlaylist(playQueue, position, playQueueId, isCheckCache);
        }
    }

    /**
     * Same as the four-argument form, with isCheckCache false.
     */
    public static <T extends BaseMusic> void play(final int position, final List<T> playQueue, final String playQueueId) {
        if (mService != null) {
            mService.playPlaylist(playQueue, position, playQueueId, false);
        }
    }

    /**
     * Returns -1 without a service, while the position and duration getters below return 0.
     */
    public static int getAudioSessionId() {
        if (mService != null) {
            return mService.AudioSessionId();
        }
        return -1;
    }

    public static void playPause() {
        if (mService != null) {
            mService.playPause();
        }
    }

    public static void pause() {
        if (mService != null) {
            mService.pause();
        }
    }

    public static void stop() {
        if (mService != null) {
            mService.stop();
        }
    }

    public static void prev() {
        if (mService != null) {
            mService.prev();
        }
    }

    public static void next() {
        if (mService != null) {
            mService.next();
        }
    }

    public static void setLoopMode(final int mode) {
        if (mService != null) {
            mService.setLoopMode(mode);
        }
    }

    public static void seekTo(final int position) {
        if (mService != null) {
            mService.seekTo(position);
        }
    }

    public static int position() {
        if (mService != null) {
            return mService.position();
        }
        return 0;
    }

    public static int getCurrentPosition() {
        if (mService != null) {
            return mService.getCurrentPosition();
        }
        return 0;
    }

    public static int getDuration() {
        if (mService != null) {
            return mService.getDuration();
        }
        return 0;
    }

    public static String getSongName() {
        if (mService != null) {
            return mService.getSongName();
        }
        return null;
    }

    public static String getSongArtist() {
        if (mService != null) {
            return mService.getSongArtist();
        }
        return null;
    }

    public static boolean isPlaying() {
        if (mService != null) {
            return mService.isPlaying();
        }
        return false;
    }

    public static boolean isPause() {
        if (mService != null) {
            return mService.isPause();
        }
        return false;
    }

    public static BaseMusic getPlayingMusic() {
        if (mService != null) {
            return mService.getPlayingMusic();
        }
        return null;
    }

    /**
     * Calls getPlayingMusic twice, once for the null check and once for the id. With no service or
     * no current track the result is 0.
     */
    public static long getPlayingId() {
        if (mService != null && mService.getPlayingMusic() != null) {
            return mService.getPlayingMusic().getMusicId();
        }

        return 0;

    }

    /**
     * Returns a new empty list rather than null when disconnected, so callers can iterate without
     * a null check. Changes to that list affect nothing.
     */
    public static List<BaseMusic> getPlayList() {
        if (mService != null) {
            return mService.getPlayList();
        }
        return new ArrayList<>();
    }

    public static void clearQueue() {
        if (mService != null) {
            mService.clearQueue();
        }
    }

    public static void removeFromQueue(final int position) {
        if (mService != null) {
            mService.removeFromQueue(position);
        }
    }

    public static void seekToBack(long position) {
        if (mService != null) {
            mService.seekToBack(position);
        }
    }

    public static void seekToAfter(long position) {
        if (mService != null) {
            mService.seekToAfter(position);
        }
    }

    public static boolean speedPlay(float speed) {
        if (mService != null) {
            return mService.speedPlay(speed);
        }
        return false;
    }

    public static float getSpeed() {
        if (mService != null) {
            return mService.getSpeed();
        }
        return 1;
    }

    /**
     * Both hasNext and hasPre report true while disconnected, whereas isPlaying and isPause report
     * false.
     */
    public static boolean hasNext() {
        if (mService != null) {
            return mService.hasNext();
        }
        return true;
    }

    public static boolean hasPre() {
        if (mService != null) {
            return mService.hasPre();
        }
        return true;
    }

    public static void unLockPlayQueue() {
        if (mService != null) {
            mService.unLockPlayQueue();
        }
    }

    public static void reversePlayQueue() {
        if (mService != null) {
            mService.reversePlayQueue();
        }
    }

    public static void playAudioModePageItem(final ArrayList<? extends BaseMusic> audioList, final String channelId, final int position,
                                             final boolean isNeedChangePageData, final boolean isCheckCache, final boolean isReplay) {
        if (mService != null) {
            mService.playAudioModePageItem(audioList, channelId, position, isNeedChangePageData, isCheckCache, isReplay);
        }
    }

    /**
     * Passes isReplay as false.
     */
    public static void playAudioModePageItem(final List<? extends BaseMusic> audioList, final String channelId, final int position,
                                             final boolean isNeedChangePageData, final boolean isCheckCache) {
        if (mService != null) {
            mService.playAudioModePageItem(audioList, channelId, position, isNeedChangePageData, isCheckCache, false);
        }
    }

    /**
     * Passes isCheckCache as true and isReplay as false, whereas the three-argument play overload
     * passes isCheckCache as false.
     */
    public static void playAudioModePageItem(final List<? extends BaseMusic> audioList, final String channelId, final int position,
                                             final boolean isNeedChangePageData) {
        if (mService != null) {
            mService.playAudioModePageItem(audioList, channelId, position, isNeedChangePageData, true, false);
        }
    }

    public static boolean addPlayQueue(List<? extends BaseMusic> audios) {
        if (mService != null) {
            return mService.addPlayQueue(audios);
        }
        return false;
    }

    public static String getPlayQueueId() {
        if (mService != null) {
            return mService.getPlayQueueId();
        }
        return null;
    }

    /**
     * Reports true while disconnected, so no service counts as closed playback.
     */
    public static boolean isPlayClose() {
        if (mService != null) {
            return mService.isPlayClose();
        }
        return true;
    }

    /**
     * Passed to bindService as the connection. It publishes the binder through mService and
     * forwards each event to the caller's callback, which may be null.
     */
    public static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;
        private final Context mContext;

        public ServiceBinder(final ServiceConnection callback, final Context context) {
            mCallback = callback;
            mContext = context;
        }

        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            // The cast holds only if the binder is an IMusicServiceStub object in this process.
            // mService is set before the callback runs, so the callback can already use
            // PlayManager.
            mService = (IMusicServiceStub) service;
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            // The callback runs before mService is cleared, so it still sees the old reference.
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
            mService = null;
        }

    }

    /**
     * Returned by bindToService and passed back to unbindFromService. Its wrapper is the map key
     * that identifies the binding.
     */
    public static final class ServiceToken {
        public ContextWrapper mWrappedContext;

        public ServiceToken(final ContextWrapper context) {
            mWrappedContext = context;
        }
    }
}
