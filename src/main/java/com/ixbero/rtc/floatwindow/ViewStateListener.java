package com.ixbero.rtc.floatwindow;

/**
 * 悬浮窗状态变化，在调用线程(主线程)回调
 */
public interface ViewStateListener {

    /**
     * 位置变化(拖动或 updateX/updateY)
     */
    void onPositionUpdate(int x, int y);

    /**
     * 变为可见
     */
    void onShow();

    /**
     * 变为不可见
     */
    void onHide();

    /**
     * 被销毁
     */
    void onDismiss();
}
