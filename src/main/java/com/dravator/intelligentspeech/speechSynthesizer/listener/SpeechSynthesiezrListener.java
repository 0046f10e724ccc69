/*
 * Callbacks through which a speech synthesizer reports to its user: data ready, init or playback
 * errors with a code and description, audio focus gained or lost, start, pause, resume and finish
 * of each SpeechEntity, a user stop, and completion of the whole queue.
 */
package com.dravator.intelligentspeech.speechSynthesizer.listener;

import com.dravator.intelligentspeech.speechSynthesizer.SpeechEntity;

public interface SpeechSynthesiezrListener {

    /**
     * 获取到数据
     */
    void onGetDataFinish();

    /**
     * 初始化失败
     */
    void onInitError();

    /**
     * 播放失败
     */
    void onError(int errorCode, String errorDescription);

    /**
     * Audio focus gained (true) or lost (false).
     */
    void onFocusChange(boolean hasFocus);

    /**
     * 开始播放
     */
    void onSpeekStart(SpeechEntity speechEntity);

    /**
     * 播放暂停
     */
    void onSpeekPaused(SpeechEntity speechEntity);

    /**
     * 播放恢复
     */
    void onSpeekResume(SpeechEntity speechEntity);

    /**
     * 用户点击取消关闭语音播报
     */
    void onUserStop();

    /**
     * 一条播放完成
     */
    void onSpeekFinish(String utteranceId, SpeechEntity speechEntity);

    /**
     * 全部播放完成
     */
    void onAllFinish();
}
