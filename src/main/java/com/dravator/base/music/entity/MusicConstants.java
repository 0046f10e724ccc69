package com.dravator.base.music.entity;

/**
 * Constants shared by the play queue and the player service.
 */
public class MusicConstants {

    /**
     * 顺序播放：播完队尾即停止（默认）
     */
    public static final int PLAY_MODE_ORDER = 0;
    /**
     * 列表循环：队尾之后回到队首
     */
    public static final int PLAY_MODE_LOOP = 1;
    /**
     * 单曲循环：播完后重播当前条目
     */
    public static final int PLAY_MODE_REPEAT_ONE = 2;

    /**
     * Play queue ids of books (chapters of one album) start with this prefix, e.g. "book_42".
     * Only these queues record the chapter position (MusicBookChapterRecord).
     */
    public static final String PLAY_QUEUE_BOOK_PREFIX = "book_";

    private MusicConstants() {
    }

    /**
     * True for the id of a book play queue. Null or empty ids are not.
     */
    public static boolean isBookPlayQueue(String playQueueId) {
        return playQueueId != null && playQueueId.startsWith(PLAY_QUEUE_BOOK_PREFIX);
    }

    /**
     * Known modes are returned as they are; anything else falls back to PLAY_MODE_ORDER.
     */
    public static int checkPlayMode(int mode) {
        if (mode == PLAY_MODE_LOOP || mode == PLAY_MODE_REPEAT_ONE) {
            return mode;
        }
        return PLAY_MODE_ORDER;
    }
}
