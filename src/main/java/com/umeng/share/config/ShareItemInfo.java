/*
 * Describes one tile on the share board, either a social platform or an app-defined extra item
 * with its own tag, insert position and click handler. The install flag, true by default, chooses
 * between the two icon resources in getDisplayImageRes.
 */
package com.umeng.share.config;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述：ShareItemInfo 分享面板上的一个Item，分享平台或者自定义的Item
 */
public class ShareItemInfo {
    //分享平台，自定义Item为null
    private SHARE_MEDIA shareMedia;
    //显示的名称
    private String shareMediaName;
    //已安装时的图标
    private int shareMediaImageRes;
    //未安装时的图标
    private int shareMediaUnInstallImageRes;
    //平台客户端是否已安装（自定义Item总是true）
    private boolean installed = true;
    //是否为自定义的Item
    private boolean extraItemByCustom;
    //自定义Item的标识
    private String extraItemTag;
    //自定义Item插入的位置，-1为末尾
    private int insertPosition = -1;
    //自定义Item的点击事件
    private OnExtraItemClick onExtraItemClick;

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    public String getShareMediaName() {
        return shareMediaName;
    }

    public void setShareMediaName(String shareMediaName) {
        this.shareMediaName = shareMediaName;
    }

    public int getShareMediaImageRes() {
        return shareMediaImageRes;
    }

    public void setShareMediaImageRes(int shareMediaImageRes) {
        this.shareMediaImageRes = shareMediaImageRes;
    }

    public int getShareMediaUnInstallImageRes() {
        return shareMediaUnInstallImageRes;
    }

    public void setShareMediaUnInstallImageRes(int shareMediaUnInstallImageRes) {
        this.shareMediaUnInstallImageRes = shareMediaUnInstallImageRes;
    }

    public boolean isInstalled() {
        return installed;
    }

    /**
     * Setting false changes the shown icon only when an uninstalled icon has been set.
     */
    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isExtraItemByCustom() {
        return extraItemByCustom;
    }

    public void setExtraItemByCustom(boolean extraItemByCustom) {
        this.extraItemByCustom = extraItemByCustom;
    }

    public String getExtraItemTag() {
        return extraItemTag;
    }

    public void setExtraItemTag(String extraItemTag) {
        this.extraItemTag = extraItemTag;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public OnExtraItemClick getOnExtraItemClick() {
        return onExtraItemClick;
    }

    /**
     * The handler is stored as given; null is accepted.
     */
    public void setOnExtraItemClick(OnExtraItemClick onExtraItemClick) {
        this.onExtraItemClick = onExtraItemClick;
    }

    /**
     * The icon for the current state: the uninstalled icon for a platform whose client is
     * missing, when one is set.
     */
    public int getDisplayImageRes() {
        // Example: installed false with an uninstalled icon of 0 falls through to the normal icon,
        // so a platform with no second icon looks the same either way. Installed true always
        // returns the normal icon, whatever the uninstalled icon holds.
        if (!installed && shareMediaUnInstallImageRes != 0) {
            return shareMediaUnInstallImageRes;
        }
        return shareMediaImageRes;
    }
}
