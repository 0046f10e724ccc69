/*
 * Callbacks for engine errors, the result of joining a channel, and per-user subscribe or
 * unsubscribe results.
 */
package com.ixbero.rtc.manager;

import com.ixbero.rtc.view.chat.ChatUser;

public interface RtcEngineEventListener {

    void onError();

    void onJoinChannelResult(boolean success);

    void onSubscribeResult(ChatUser chatUser);

    void onUnsubscribeResult(ChatUser chatUser);

}
