/*
 * Holds one call participant as plain mutable fields with no checks; the adapter finds users by
 * userId and shows the camera surface in a tile only while the surface is set and the video flag
 * is true.
 */
package com.ixbero.rtc.view.chat;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * 通话中的一个用户：身份、音视频流状态和渲染视频的画面。
 */
public class ChatUser {

    private String userId;
    private String userName;
    private String userHead;
    /**
     * Both stream flags start false, so a new entry counts as muted for audio and video until a
     * setter or the adapter's mute updates turn them on.
     */
    private boolean openVoiceStream;
    private boolean openVideoStream;
    /**
     * 摄像头画面，没有视频时为 null
     */
    private SophonSurfaceView cameraSurface;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public boolean isOpenVoiceStream() {
        return openVoiceStream;
    }

    public void setOpenVoiceStream(boolean openVoiceStream) {
        this.openVoiceStream = openVoiceStream;
    }

    public boolean isOpenVideoStream() {
        return openVideoStream;
    }

    public void setOpenVideoStream(boolean openVideoStream) {
        this.openVideoStream = openVideoStream;
    }

    public SophonSurfaceView getCameraSurface() {
        return cameraSurface;
    }

    public void setCameraSurface(SophonSurfaceView cameraSurface) {
        this.cameraSurface = cameraSurface;
    }
}
