/*
 * Source-retained int constants naming channel categories, for values such as ChannelData's
 * channelType. The annotation is dropped at compile time and only the plain ints remain.
 */
package com.dravator.main.mvp.model.entity.channel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 频道分类
 * 1采编频道2直播频道3专题频道4视频频道5活动频道
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelType {

    /**
     * 采编频道
     */
    int COMMON = 1;
    /**
     * 直播频道
     */
    int LIVE = 2;
    /**
     * 专题频道
     */
    int THEME = 3;
    /**
     * 视频频道
     */
    int VIDEO = 4;
    int VIDEO_VERTICAL = 8;

    /**
     * 活动频道
     */
    int ACTIVITY = 5;

    /**
     * 音频频道
     */
    int AUDIO = 6;

    int LINK = 7;
}
