/*
 * Holds every option for one share: the content, the platforms in board order, board layout and
 * look, the install check, the sharing action and listener, extra items and custom views. It is a
 * plain bean with one getter and setter per field and no checks on any value. The defaults are a
 * shown board, 4 per row, 2 per page and mode 1, with false, 0 or null for the rest.
 */
package com.umeng.share.config;

import android.view.View;

import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：ShareAllConfig 一次分享操作的全部配置
 */
public class ShareAllConfig {
    //分享数据
    private IShareData shareData;
    //分享平台，面板上按此顺序展示
    private SHARE_MEDIA[] shareMedias;
    //是否展示分享面板，默认展示
    private boolean withShareBoard = true;
    //是否校验分享平台客户端的安装状态
    private boolean withInstallCheck;
    //每一行的图标个数
    private int rowCount = 4;
    //分享面板一页的最大行数
    private int maxColumn = 2;
    //自定义的分享动作
    private IShareBehaviour shareBehaviour;
    //本次分享的ShareItemRes表
    private HashMap<SHARE_MEDIA, ShareItemRes> currentShareItemResMap;
    //分享面板模式 2为ShareBoard 其余为SharePageBoard
    private int shareBoardMode = 1;
    //app的下载地址
    private String appDownLoadUrl;
    //分享监听
    private IShareListener shareListener;
    //是否开启对h5页面的适配
    private boolean buildSupportH5Action;
    //面板背景色，0为默认
    private int boardBackgroundColor;
    //是否隐藏取消按钮
    private boolean hideCancelButton;
    //自定义的分享Item
    private List<ShareItemInfo> extraItems;
    //面板上添加的自定义view
    private List<View> customView;

    public IShareData getShareData() {
        return shareData;
    }

    /**
     * Null is accepted and stored; nothing here checks the data.
     */
    public void setShareData(IShareData shareData) {
        this.shareData = shareData;
    }

    /**
     * Returns the stored array itself, so the caller and this config share one array.
     */
    public SHARE_MEDIA[] getShareMedias() {
        return shareMedias;
    }

    /**
     * The array is kept by reference, not copied, so later changes the caller makes to it show
     * through the getter.
     */
    public void setShareMedias(SHARE_MEDIA[] shareMedias) {
        this.shareMedias = shareMedias;
    }

    public boolean isWithShareBoard() {
        return withShareBoard;
    }

    public void setWithShareBoard(boolean withShareBoard) {
        this.withShareBoard = withShareBoard;
    }

    public boolean isWithInstallCheck() {
        return withInstallCheck;
    }

    public void setWithInstallCheck(boolean withInstallCheck) {
        this.withInstallCheck = withInstallCheck;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Stored without a range check; zero or a negative count is kept as given.
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getMaxColumn() {
        return maxColumn;
    }

    public void setMaxColumn(int maxColumn) {
        this.maxColumn = maxColumn;
    }

    public IShareBehaviour getShareBehaviour() {
        return shareBehaviour;
    }

    public void setShareBehaviour(IShareBehaviour shareBehaviour) {
        this.shareBehaviour = shareBehaviour;
    }

    /**
     * Null until a map has been set.
     */
    public HashMap<SHARE_MEDIA, ShareItemRes> getCurrentShareItemResMap() {
        return currentShareItemResMap;
    }

    /**
     * The map is kept by reference, so entries the caller adds after this call are seen here as
     * well.
     */
    public void setCurrentShareItemResMap(HashMap<SHARE_MEDIA, ShareItemRes> currentShareItemResMap) {
        this.currentShareItemResMap = currentShareItemResMap;
    }

    public int getShareBoardMode() {
        return shareBoardMode;
    }

    public void setShareBoardMode(int shareBoardMode) {
        this.shareBoardMode = shareBoardMode;
    }

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }

    public IShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(IShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public boolean isBuildSupportH5Action() {
        return buildSupportH5Action;
    }

    public void setBuildSupportH5Action(boolean buildSupportH5Action) {
        this.buildSupportH5Action = buildSupportH5Action;
    }

    public int getBoardBackgroundColor() {
        return boardBackgroundColor;
    }

    public void setBoardBackgroundColor(int boardBackgroundColor) {
        this.boardBackgroundColor = boardBackgroundColor;
    }

    public boolean isHideCancelButton() {
        return hideCancelButton;
    }

    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }

    public List<ShareItemInfo> getExtraItems() {
        return extraItems;
    }

    public void setExtraItems(List<ShareItemInfo> extraItems) {
        this.extraItems = extraItems;
    }

    public List<View> getCustomView() {
        return customView;
    }

    /**
     * Stored as given; nothing here attaches the views or checks whether they already have a
     * parent.
     */
    public void setCustomView(List<View> customView) {
        this.customView = customView;
    }
}
