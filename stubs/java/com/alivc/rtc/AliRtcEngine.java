// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the engine's local state (settings, canvases, mute and camera flags, channel and local
 * user). There is no media server here: joinChannel answers onJoinChannelResult(0) on the main
 * thread and keeps the local user, no remote user ever comes online, and no audio or video is
 * captured, sent or rendered.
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

    private static AliRtcEngine sInstance;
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

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AliRtcEngine();
        }
        return sInstance;
    }

    public static void setH5CompatibleMode(int mode) {
        sH5CompatibleMode = mode;
    }

    public synchronized void enableSpeakerphone(boolean enable) {
        mSpeakerphone = enable;
    }

    public synchronized void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        mAutoPublish = autoPublish;
        mAutoSubscribe = autoSubscribe;
    }

    public synchronized void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        mEventListener = listener;
    }

    public synchronized void setRtcEngineNotify(AliRtcEngineNotify notify) {
        mNotify = notify;
    }

    /**
     * The remote user with this id, or null when no such user is in the channel.
     */
    public synchronized AliRtcRemoteUserInfo getUserInfo(String userId) {
        return mRemoteUsers.get(userId);
    }

    public synchronized void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
        mLocalCanvas = canvas;
        mLocalTrack = track;
    }

    public synchronized void setRemoteViewConfig(AliVideoCanvas canvas, String userId, AliRtcVideoTrack track) {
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

    public synchronized void startPreview() {
        mPreviewing = true;
    }

    public synchronized void stopPreview() {
        mPreviewing = false;
    }

    public synchronized void configLocalCameraPublish(boolean enable) {
        mCameraPublish = enable;
    }

    public synchronized void muteLocalMic(boolean mute) {
        mMicMuted = mute;
    }

    public synchronized void muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
        mCameraMuted = mute;
    }

    public synchronized void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public synchronized void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        mInChannel = true;
        mChannelId = authInfo != null ? authInfo.conferenceId : null;
        mLocalUserId = authInfo != null ? authInfo.getUserId() : null;
        mLocalUserName = userName;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AliRtcEngineEventListener listener;
                synchronized (AliRtcEngine.this) {
                    listener = mInChannel ? mEventListener : null;
                }
                if (listener != null) {
                    listener.onJoinChannelResult(0);
                }
            }
        });
    }

    public synchronized void leaveChannel() {
        mInChannel = false;
        mChannelId = null;
        mLocalUserId = null;
        mLocalUserName = null;
        mRemoteUsers.clear();
    }

    public void destroy() {
        synchronized (this) {
            leaveChannel();
            mPreviewing = false;
            mLocalCanvas = null;
            mEventListener = null;
            mNotify = null;
        }
        mMainHandler.removeCallbacksAndMessages(null);
        synchronized (AliRtcEngine.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
