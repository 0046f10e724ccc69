/*
 * Callbacks about the remote participants of a call: coming online or going offline, publishing,
 * track availability and mute state, plus the end of the call. Users arrive either as a ChatUser
 * or by user id only.
 */
package com.ixbero.rtc.manager;

import com.ixbero.rtc.view.chat.ChatUser;

/**
 * 远端用户状态变化通知，由 RtcManager 从 AliRtcEngineNotify 转发。
 */
public interface RtcEngineNotifyListener {

    /**
     * 远端用户上线(尚无音视频流)
     */
    void onRemoteUserOnLine(ChatUser chatUser);

    /**
     * 远端用户停止推流
     */
    void onRemoteUserUnPublish(ChatUser chatUser);

    /**
     * 远端用户下线
     */
    void onRemoteUserOffLine(String userId);

    /**
     * 远端用户的音视频流可用
     */
    void onRemoteUserTrackAvailable(ChatUser chatUser);

    void onRemoteUserVideoMuted(String userId, boolean muted);

    void onRemoteUserAudioMuted(String userId, boolean muted);

    /**
     * 被服务端踢出频道(onBye)，通话结束
     */
    void onEnd();
}
