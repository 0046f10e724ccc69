package com.umeng.share.config;

/**
 * 描述：OnExtraItemClick 自定义分享Item的点击事件
 */
public interface OnExtraItemClick {

    /**
     * Called after the board has been dismissed, with the item that was tapped.
     */
    void onClick(ShareItemInfo shareItem);
}
