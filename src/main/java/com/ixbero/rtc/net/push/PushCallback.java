/*
 * Receives the outcome of a call-invitation push: one method for success, one for failure.
 */
package com.ixbero.rtc.net.push;

/**
 * @Description 推送结果回调
 */
public interface PushCallback {

    void onPushSuccess();

    void onPushFailure();

}
