package com.dravator.intelligentspeech.speechSynthesizer.listener;

/**
 * Clicks of the speech control bar (SpeechView).
 */
public interface SpeechOperationListener {

    /**
     * 播放/暂停
     */
    void onClickStartOrPause();

    /**
     * 关闭
     */
    void onClickClose();

    /**
     * 下一条
     */
    void onClickNext();

    /**
     * 上一条
     */
    void onClickPrevious();
}
