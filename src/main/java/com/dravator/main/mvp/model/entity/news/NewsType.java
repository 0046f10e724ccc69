package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新闻类型：1-图文，2-图集，3-视频，4-音频，5-外链，6-专题，7-直播，8-活动，9-小视频
 * 101 轮播图
 * 102 快捷入口
 * 103 快讯
 * 104 子频道
 * 105 搜索
 * 1000 广告
 * 99999 其它
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsType {
    /**
     * 卡片基值
     */
    int CARD_BASE_NUMBER = 100;
    /**
     * 图文
     */
    int NEWS = 1;
    /**
     * 图集
     */
    int PHOTO = 2;
    /**
     * 视频
     */
    int VIDEO = 3;
    /**
     * 音频
     */
    int AUDIO = 4;
    /**
     * 专题
     */
    int THEME = 6;
    /**
     * 外链
     */
    int WEB = 5;
    /**
     * 直播
     */
    int LIVE = 7;
    /**
     * 活动
     */
    int ACTIVITY = 8;
    /**
     * 小视频
     */
    int SMALL_VIDEO = 9;

    /**
     * 广告
     */
    int ADVERT = 1000;

    /**
     * 其它
     */
    int ANOTHER = 99999;


    /**
     * 轮播图-卡片
     */
    int CARD_CAROUSEL = CARD_BASE_NUMBER + 1;

    /**
     * 快捷入口-卡片
     */
    int CARD_ENTRANCE = CARD_BASE_NUMBER + 2;

    /**
     * 快讯-卡片
     */
    int CARD_FLASH = CARD_BASE_NUMBER + 3;

    /**
     * 子频道-卡片
     */
    int CARD_CHILD_CHANNEL = CARD_BASE_NUMBER + 4;

    /**
     * 搜索-卡片
     */
    int CARD_SEARCH = CARD_BASE_NUMBER + 5;
}
