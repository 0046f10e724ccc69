/*
 * Result of the overlay permission asked for by show; onSuccess fires once per window.
 */
package com.ixbero.rtc.floatwindow;

/**
 * 悬浮窗权限结果，在主线程回调
 */
public interface PermissionListener {

    void onSuccess();

    void onFail();
}
