/*
 * Turns engine join, subscribe and error callbacks into actions on the given activity, run on its
 * UI thread. A successful join reports CONNECTION_PASS over the socket; a failed join or an engine
 * error shows a toast and hangs up. A subscription marks the call CHAT_ON and swaps the screens.
 */
package com.ixbero.rtc.activity;

import android.widget.Toast;

import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcEngineEventListener;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.view.chat.ChatUser;

class CallEventListener implements RtcEngineEventListener{
    final BaseRtcSingleActivity activity;

    CallEventListener(BaseRtcSingleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onJoinChannelResult(boolean isJoinChannelSuccess) {
        activity.runOnUiThread(() -> {
            if (isJoinChannelSuccess) { // 6 通话创建成功
                RtcManager.getInstance().sendRtcSocketAction("CONNECTION_PASS");
                ChatUser chatUser = new ChatUser();
                activity.setLocalUserData(chatUser);
            } else {
                Toast.makeText(activity, "通话连接异常", Toast.LENGTH_SHORT).show();
                activity.hangUp();
            }
        });
    }

    @Override
    public void onSubscribeResult(ChatUser userData) { // 订阅成功
        activity.runOnUiThread(() -> {
            RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_ON);
            // Passing the small window to onClick performs the same swap as a tap: the user held
            // in the user map moves to the big screen.
            activity.onClick(activity.movePreviewContainer); // 7 将订阅的视频，显示在小窗上
            // The callee already stopped ringing and the timer in actionAcceptCall; the caller
            // does it here, when the callee's stream arrives.
            if (activity.isCall) { // 被叫方不用执行
                RtcManager.getInstance().stopCallingSound();
                activity.callStatusUi();
                activity.stopAnswerWaitTimer();
            }
        });
    }

    @Override
    public void onUnsubscribeResult(ChatUser userData) {

    }

    @Override
    public void onError() { // 连接 error
        activity.runOnUiThread(()->{
            Toast.makeText(activity, "视频通话发生异常", Toast.LENGTH_SHORT).show();
            activity.hangUp();
        });
    }
}
