/*
 * Source-only annotation listing the integer display layouts of a news item: list layouts 1–15,
 * card layouts 100–106, and two fixed channel codes for audio and video.
 */
package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : 新闻展示类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsShowType {
    int TEXT_R_IMAGE_L = 1;
    int TEXT = 2;
    int BIG_IMAGE_16_9 = 3;
    int IMAGE_THREE_4_3 = 4;
    int BIG_IMAGE_3_1 = 5;
    int VIDEO_IMAGE_TEXT = 6;
    int VIDEO_16_9 = 7;
    int LIVE = 8;

    int THEME = 9;
    int SMALL_VIDEO = 10;
    int IMAGE_4_1 = 11;
    int IMAGE_THREE_4_3_S = 12;
    int BIG_IMAGE_16_9_S = 13;

    int BIG_IMAGE_3_1_S = 14;
    int TEXT_L_IMAGE_R = 15;

    int CARD_FLASH = 106;
    int CARD_SEARCH = 105;
    int CARD_CHILD_CHANNEL = 104;

    int CARD_CAROUSEL_TITLE_BELOW_IMAGE = 103;
    int CARD_CAROUSEL_NUMBER_INDICATOR = 102;
    int CARD_CAROUSEL_NO_INDICATOR = 101;
    int CARD_CAROUSEL_COMMON = 100;

    /**
     * Shares the value 100 with CARD_CAROUSEL_COMMON, so both names stand for the same code; the
     * carousel cards occupy 100–103.
     */
    int CARD_CAROUSEL_BASE_NUMBER = 100;

    int AUDIO_CHANNEL_FIX = 50; // 音频
    int VIDEO_CHANNEL_FIX = 42; // 视频
}
