/*
 * Sends the given share data to one platform, reporting progress and the outcome to the listener
 * passed with it.
 */
package com.umeng.share.sharePerform;

import com.umeng.share.config.IShareData;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述：IShareBehaviour 分享行为，把分享数据分享到指定的平台
 */
public interface IShareBehaviour {

    void shareDefultAction(SHARE_MEDIA shareMedia, IShareData shareData, IShareListener shareListener);
}
