/*
 * Data contract for a boot ad: image path, stay seconds, video path and duration, plus a default
 * duration of -1.
 */
package com.dravator.base.widget.splash;

/**
 *  开机广告的数据
 */
public interface BaseSplashData {
    /**
     * 广告的路径
     */
    String getPath();

    int getStaySecond();

    String getVideoPath();

    int getVideoDuration();

    /**
     * 视频时长默认
     */
     int  DEFAULT_VIDEO_REAL_DURATION = -1;
}
