/*
 * Defines the callbacks a VideoCoverView queries when applying a cover: which click handlers to
 * attach, the cover URL and fallback drawable, where the start button sits, and how to load the
 * image. Both click hooks default to off and do nothing. A subclass must override both the need
 * flag and its handler to receive clicks.
 */
package com.dravator.gsyplayer.cover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 视频封面View的事件绑定接口；
 */
public abstract class VideoCoverEvent {

    /**
     * These are the values coverStartLocation returns; any other value leaves the start button
     * with no placement rule.
     */
    public static final int COVER_START_LOCATION_CENTER = 0;

    public static final int COVER_START_LOCATION_TOP_LEFT = 1;

    public static final int COVER_START_LOCATION_TOP_RIGHT = 2;

    public static final int COVER_START_LOCATION_BOTTOM_LEFT = 3;

    public static final int COVER_START_LOCATION_BOTTOM_RIGHT = 4;

    /**
     * 是否需要点击封面的事件
     */
    protected boolean needVideoCoverClick() {
        return false;
    }

    /**
     * 是否需要点击播放的事件
     */
    protected boolean needVideoStartClick() {
        return false;
    }

    /**
     * 点击封面事件
     *
     * @param view 点击的View
     */
    protected void onVideoCoverClick(View view) {
    }

    /**
     * 点击开始事件
     *
     * @param view 点击的View
     */
    protected void onVideoStartClick(View view) {
    }

    /**
     * 封面图片的URL;可在子类中为url做一些处理，如加时间戳等
     */
    public abstract String coverUrl();

    /**
     * 在设置的封面图片路径为空或者加载失败的情况下会显示默认图片；
     */
    @DrawableRes
    public abstract int coverDefaultRes();

    /**
     * 播放开始按钮的位置，取值为COVER_START_LOCATION_*；
     */
    public abstract int coverStartLocation();

    /**
     * 加载图片的方法，可使用Glide，或者其他封装的ImageLoader框架
     *
     * @param ivCover    目标ImageView
     * @param url        图片的URL
     * @param defaultRes 加载失败时显示的默认图片资源ID
     */
    public abstract void loadCoverUrl(ImageView ivCover, String url, @DrawableRes int defaultRes);

}
