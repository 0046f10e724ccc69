/*
 * Routes remote-user notifications to the activity on its UI thread. Unpublish, going offline and
 * onEnd all hang up, relying on hangUp's run-once guard. An available track is shown on the big
 * screen when it belongs to the main-screen user and otherwise in the small window, while a video
 * mute toggles the small window; online and audio-mute notifications do nothing.
 */
package com.ixbero.rtc.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixbero.rtc.manager.RtcEngineNotifyListener;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.view.chat.ChatUser;

class CallNotifyListener implements RtcEngineNotifyListener {
    final BaseRtcSingleActivity activity;

    CallNotifyListener(BaseRtcSingleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRemoteUserOnLine(ChatUser chatUser) {

    }

    @Override
    public void onRemoteUserUnPublish(ChatUser chatUser) { // 远端停止推流
        onEnd();
    }

    @Override
    public void onRemoteUserOffLine(String userId) {
        onEnd();
    }

    @Override
    public void onRemoteUserTrackAvailable(ChatUser chatUser) { // 6 绑定订阅
        activity.runOnUiThread(() -> {
            ChatUser mainUserData = RtcManager.getInstance().getMainScreenUserData();
            // Matching against the manager's main-screen user keeps each user on the surface they
            // already occupy, for example after a swap in onClick.
            if (TextUtils.equals(chatUser.getUserId(), mainUserData.getUserId())) {
                activity.displayOnMainScreen(chatUser);
            } else {
                activity.displayOnMoveScreen(chatUser);
            }
        });
    }

    @Override
    public void onRemoteUserVideoMuted(String userId, boolean muted) {
        activity.runOnUiThread(() -> {
            ChatUser chatUserData = RtcManager.getInstance().getUserMap().get(userId);
            if (chatUserData != null) {
                // A video mute from any user in the map hides or shows the small window and its
                // first child, since the map holds only the small-window user.
                int childCount = activity.movePreviewContainer.getChildCount();
                if (childCount > 0) {
                    activity.movePreviewContainer.getChildAt(0).setVisibility(muted ? View.GONE : View.VISIBLE);
                }
                activity.movePreviewContainer.setVisibility(muted ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onRemoteUserAudioMuted(String userId, boolean muted) {

    }

    @Override
    public void onEnd() {
        activity.runOnUiThread(activity::hangUp);
    }
}
