/*
 * Abstract audio item for the floating live bar, reusing the music name and cover as the live
 * title and cover.
 */
package com.dravator.base.widget.speech;

import com.dravator.base.music.entity.BaseMusic;

/**
 * 浮动语音播放数据类
 */
public abstract class BaseSpeechData extends BaseMusic {
    /**
     * 直播标题
     */
    public String getSpeechTitle() {
        return getMusicName();
    }

    /**
     * 直播封面
     */
    public String getSpeechCover() {
        return getMusicCover();
    }
}
