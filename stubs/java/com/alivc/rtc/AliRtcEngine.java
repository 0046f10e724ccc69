// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Keeps the engine's local state (settings, canvases, mute and camera flags, channel and local
 * user). The SDK's media server is played in-process: engines that join the same channel (the
 * auth info's conference id) see each other. A newcomer gets onJoinChannelResult(0), then for each
 * user already there onRemoteUserOnLineNotify and, when that user publishes and the newcomer
 * subscribes automatically, onRemoteTrackAvailableNotify and onSubscribeResult; the users already
 * there get the same for the newcomer. Muting the mic or camera in a channel is reported to the
 * others (onUserAudioMuted / onUserVideoMuted), leaving it as onRemoteUserOffLineNotify. All
 * callbacks come on the main thread. No audio or video is captured, sent or rendered.
 * <p>
 * getInstance gives one engine per Context object (the app passes its application context), so a
 * second party in the same process is another engine got with another context.
 */
public class AliRtcEngine {

    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo,
        AliRtcVideoTrackCamera,
        AliRtcVideoTrackScreen,
        AliRtcVideoTrackBoth
    }

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo,
        AliRtcAudioTrackMic
    }

    /**
     * Where a video stream is drawn.
     */
    public static class AliVideoCanvas {
        public SophonSurfaceView view;

        public AliVideoCanvas() {
        }
    }

    /** Guards every engine's state and the channels, so two engines never lock in turn. */
    private static final Object LOCK = new Object();
    private static final Map<Context, AliRtcEngine> sInstances = new IdentityHashMap<>();
    /** channel id -> engines in it, in joining order */
    private static final Map<String, List<AliRtcEngine>> sChannels = new HashMap<>();
    private static int sH5CompatibleMode;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AliRtcRemoteUserInfo> mRemoteUsers = new HashMap<>();

    private AliRtcEngineEventListener mEventListener;
    private AliRtcEngineNotify mNotify;
    private boolean mSpeakerphone;
    private boolean mAutoPublish;
    private boolean mAutoSubscribe;
    private AliVideoCanvas mLocalCanvas;
    private AliRtcVideoTrack mLocalTrack;
    private boolean mPreviewing;
    private boolean mCameraPublish = true;
    private boolean mMicMuted;
    private boolean mCameraMuted;
    private boolean mFrontCamera = true;
    private boolean mInChannel;
    private String mChannelId;
    private String mLocalUserId;
    private String mLocalUserName;

    private AliRtcEngine() {
    }

    public static AliRtcEngine getInstance(Context context) {
        synchronized (LOCK) {
            AliRtcEngine engine = sInstances.get(context);
            if (engine == null) {
                engine = new AliRtcEngine();
                sInstances.put(context, engine);
            }
            return engine;
        }
    }

    public static void setH5CompatibleMode(int mode) {
        sH5CompatibleMode = mode;
    }

    public void enableSpeakerphone(boolean enable) {
        synchronized (LOCK) {
            mSpeakerphone = enable;
        }
    }

    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        synchronized (LOCK) {
            mAutoPublish = autoPublish;
            mAutoSubscribe = autoSubscribe;
        }
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        synchronized (LOCK) {
            mEventListener = listener;
        }
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        synchronized (LOCK) {
            mNotify = notify;
        }
    }

    /**
     * The remote user with this id, or null when no such user is in the channel.
     */
    public AliRtcRemoteUserInfo getUserInfo(String userId) {
        synchronized (LOCK) {
            return mRemoteUsers.get(userId);
        }
    }

    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
        synchronized (LOCK) {
            mLocalCanvas = canvas;
            mLocalTrack = track;
        }
    }

    public void setRemoteViewConfig(AliVideoCanvas canvas, String userId, AliRtcVideoTrack track) {
        synchronized (LOCK) {
            AliRtcRemoteUserInfo user = mRemoteUsers.get(userId);
            if (user == null) {
                return;
            }
            if (track == AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                user.cameraCanvas = canvas;
            } else if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                user.screenCanvas = canvas;
            }
        }
    }

    public void startPreview() {
        synchronized (LOCK) {
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        synchronized (LOCK) {
            mPreviewing = false;
        }
    }

    public void configLocalCameraPublish(boolean enable) {
        synchronized (LOCK) {
            mCameraPublish = enable;
        }
    }

    public void muteLocalMic(boolean mute) {
        synchronized (LOCK) {
            mMicMuted = mute;
            String userId = mLocalUserId;
            tellOthers(notify -> notify.onUserAudioMuted(userId, mute));
        }
    }

    public void muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
        synchronized (LOCK) {
            mCameraMuted = mute;
            String userId = mLocalUserId;
            tellOthers(notify -> notify.onUserVideoMuted(userId, mute));
        }
    }

    public void switchCamera() {
        synchronized (LOCK) {
            mFrontCamera = !mFrontCamera;
        }
    }

    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        synchronized (LOCK) {
            if (mInChannel) {
                leaveChannel();
            }
            mInChannel = true;
            mChannelId = authInfo != null ? authInfo.conferenceId : null;
            mLocalUserId = authInfo != null ? authInfo.getUserId() : null;
            mLocalUserName = userName;
            post(() -> {
                AliRtcEngineEventListener listener;
                synchronized (LOCK) {
                    listener = mInChannel ? mEventListener : null;
                }
                if (listener != null) {
                    listener.onJoinChannelResult(0);
                }
            });
            if (mChannelId == null) {
                return;
            }
            List<AliRtcEngine> members = sChannels.get(mChannelId);
            if (members == null) {
                members = new ArrayList<>();
                sChannels.put(mChannelId, members);
            }
            for (AliRtcEngine other : members) {
                comesOnline(this, other);
                comesOnline(other, this);
            }
            members.add(this);
        }
    }

    /**
     * Tells {@code to} that {@code who} is in its channel, and subscribes to who's tracks when who
     * publishes and to subscribes automatically. Called under LOCK.
     */
    private static void comesOnline(AliRtcEngine to, AliRtcEngine who) {
        String userId = who.mLocalUserId;
        AliRtcRemoteUserInfo info = new AliRtcRemoteUserInfo(userId, who.mLocalUserName);
        AliRtcAudioTrack audio = who.mAutoPublish ? AliRtcAudioTrack.AliRtcAudioTrackMic : AliRtcAudioTrack.AliRtcAudioTrackNo;
        AliRtcVideoTrack video = who.mAutoPublish && who.mCameraPublish
                ? AliRtcVideoTrack.AliRtcVideoTrackCamera : AliRtcVideoTrack.AliRtcVideoTrackNo;
        boolean subscribe = to.mAutoSubscribe && who.mAutoPublish;
        to.post(() -> {
            AliRtcEngineNotify notify;
            synchronized (LOCK) {
                // the user is known from the first notification on, until it goes offline
                to.mRemoteUsers.put(userId, info);
                notify = to.notifyOrNull();
            }
            if (notify != null) {
                notify.onRemoteUserOnLineNotify(userId);
                if (subscribe) {
                    notify.onRemoteTrackAvailableNotify(userId, audio, video);
                }
            }
            AliRtcEngineEventListener listener;
            synchronized (LOCK) {
                listener = to.mInChannel ? to.mEventListener : null;
            }
            if (subscribe && listener != null) {
                listener.onSubscribeResult(userId, 0, video, audio);
            }
        });
    }

    public void leaveChannel() {
        synchronized (LOCK) {
            if (mChannelId != null) {
                List<AliRtcEngine> members = sChannels.get(mChannelId);
                if (members != null) {
                    members.remove(this);
                    if (members.isEmpty()) {
                        sChannels.remove(mChannelId);
                    }
                    String userId = mLocalUserId;
                    for (AliRtcEngine other : members) {
                        other.post(() -> {
                            AliRtcEngineNotify notify;
                            synchronized (LOCK) {
                                other.mRemoteUsers.remove(userId);
                                notify = other.notifyOrNull();
                            }
                            if (notify != null) {
                                notify.onRemoteUserOffLineNotify(userId);
                            }
                        });
                    }
                }
            }
            mInChannel = false;
            mChannelId = null;
            mLocalUserId = null;
            mLocalUserName = null;
            mRemoteUsers.clear();
        }
    }

    public void destroy() {
        synchronized (LOCK) {
            leaveChannel();
            mPreviewing = false;
            mLocalCanvas = null;
            mEventListener = null;
            mNotify = null;
            sInstances.values().remove(this);
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /** The other engines in this engine's channel; called under LOCK. */
    private List<AliRtcEngine> othersInChannel() {
        List<AliRtcEngine> others = new ArrayList<>();
        if (mInChannel && mChannelId != null && sChannels.containsKey(mChannelId)) {
            for (AliRtcEngine e : sChannels.get(mChannelId)) {
                if (e != this) {
                    others.add(e);
                }
            }
        }
        return others;
    }

    /** Hands the event to the notify of each other engine in this channel, on its thread; called under LOCK. */
    private void tellOthers(Consumer<AliRtcEngineNotify> event) {
        for (AliRtcEngine other : othersInChannel()) {
            other.post(() -> {
                AliRtcEngineNotify notify = other.notifyOrNull();
                if (notify != null) {
                    event.accept(notify);
                }
            });
        }
    }

    private AliRtcEngineNotify notifyOrNull() {
        synchronized (LOCK) {
            return mInChannel ? mNotify : null;
        }
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }
}
