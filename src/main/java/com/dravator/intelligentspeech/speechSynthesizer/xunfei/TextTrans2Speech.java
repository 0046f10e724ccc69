/*
 * Declares a text-to-speech engine: app-level setup with an app id, engine init with a
 * SpeechSynthesiezrListener, then speaking a SpeechEntity, pause, resume, stop, status and
 * speaking queries, teardown, and a separate play-finished listener of type
 * XunFeiTTs.onPlayFinishListen.
 */
package com.dravator.intelligentspeech.speechSynthesizer.xunfei;

import android.content.Context;

import com.dravator.intelligentspeech.speechSynthesizer.SpeechEntity;
import com.dravator.intelligentspeech.speechSynthesizer.listener.SpeechSynthesiezrListener;

public interface TextTrans2Speech {

    void onAppCreate(Context context, String appId);

    /**
     * 初始化 讯飞文字转语音
     */
    void initialTts(Context context, SpeechSynthesiezrListener speechSynthesiezrListener);


    /**
     * 开始播报语音
     */
    void speak(SpeechEntity speechEntity);


    /**
     * 结束播放
     */
    void stop();

    /**
     * 获取播放状态
     */
    int getPlayStatus();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 恢复播放
     */
    void resume();


    /**
     * 判断当前状况是否在播放
     */
    boolean isSpeaking();

    /**
     * 销毁播放器
     */
    void destoryTts();

    /**
     * 添加播放完成监听
     */
    void setListen(XunFeiTTs.onPlayFinishListen listener);

}
