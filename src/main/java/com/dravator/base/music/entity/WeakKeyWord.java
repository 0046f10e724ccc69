/*
 * Holds fixed Chinese keyword strings for stop, play, next track, pause and previous track as
 * shared constants.
 */
package com.dravator.base.music.entity;

public class WeakKeyWord {
    public final static String KEY_WORD_CANCEL = "停止";
    public final static String KEY_WORD_PLAY = "播放";
    public final static String KEY_WORD_NEXT = "下一首";
    public final static String KEY_WORD_PAUSE = "暂停";
    public final static String KEY_WORD_PRE = "上一首";
}
