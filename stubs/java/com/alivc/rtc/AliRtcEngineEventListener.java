// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package com.alivc.rtc;

/**
 * Results of the app's own engine calls. Subclasses override what they need and call super.
 */
public abstract class AliRtcEngineEventListener {

    public void onJoinChannelResult(int result) {
    }

    public void onSubscribeResult(String userId, int result, AliRtcEngine.AliRtcVideoTrack videoTrack,
                                  AliRtcEngine.AliRtcAudioTrack audioTrack) {
    }

    public void onUnsubscribeResult(int result, String userId) {
    }

    public void onOccurError(int error) {
    }
}
