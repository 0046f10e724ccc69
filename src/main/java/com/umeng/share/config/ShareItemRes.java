/*
 * Groups three Android resource ids for one platform: a string for its name, and two drawables for
 * the installed and uninstalled states.
 */
package com.umeng.share.config;

/**
 * 描述：ShareItemRes 分享平台在面板上的资源（名称、已安装图标、未安装图标）
 */
public class ShareItemRes {
    //名称的字符串资源
    private int shareMediaNameRes;
    //已安装时的图标
    private int shareMediaImageRes;
    //未安装时的图标
    private int shareMediaUnInstallImageRes;

    /**
     * Leaves all three ids at 0. ShareItemInfo.getDisplayImageRes treats an uninstalled icon of 0
     * as absent.
     */
    public ShareItemRes() {
    }

    public ShareItemRes(int shareMediaNameRes, int shareMediaImageRes, int shareMediaUnInstallImageRes) {
        this.shareMediaNameRes = shareMediaNameRes;
        this.shareMediaImageRes = shareMediaImageRes;
        this.shareMediaUnInstallImageRes = shareMediaUnInstallImageRes;
    }

    public int getShareMediaNameRes() {
        return shareMediaNameRes;
    }

    public void setShareMediaNameRes(int shareMediaNameRes) {
        this.shareMediaNameRes = shareMediaNameRes;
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
}
