/*
 * Receives a share's start, success, error or cancel, each tagged with the platform involved.
 */
package com.umeng.share.sharePerform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述：IShareListener 分享结果的监听
 */
public interface IShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
