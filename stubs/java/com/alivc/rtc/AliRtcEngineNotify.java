// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package com.alivc.rtc;

/**
 * Notifications about other users in the channel. Subclasses override what they need and call
 * super.
 */
public abstract class AliRtcEngineNotify {

    public void onRemoteUserUnPublish(AliRtcEngine engine, String userId) {
    }

    public void onRemoteUserOnLineNotify(String userId) {
    }

    public void onRemoteUserOffLineNotify(String userId) {
    }

    public void onRemoteTrackAvailableNotify(String userId, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                             AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onBye(int code) {
    }

    public void onUserAudioMuted(String userId, boolean muted) {
    }

    public void onUserVideoMuted(String userId, boolean muted) {
    }
}
