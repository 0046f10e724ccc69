package com.ixbero.rtc.net.push;

/**
 * @Description 连麦推送行为
 */
public interface ActionPush {

    /**
     * 连麦推送
     * @param callback 推送结果回调
     */
    void push(PushCallback callback);

}
