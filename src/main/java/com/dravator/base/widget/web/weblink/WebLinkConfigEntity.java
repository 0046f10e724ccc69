/*
 * Holds the settings for opening a web page: its URL, title, share data, display flags and
 * optional static HTML. WebLinkSkip.Builder fills it and puts it into an Intent Bundle as a
 * Serializable, so every field must stay serializable. Booleans default to false and strings to
 * null when left unset.
 */
package com.dravator.base.widget.web.weblink;

import java.io.Serializable;

/**
 * web跳转的配置文件
 */
public class WebLinkConfigEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps deserialization from depending on the hash the runtime would
     * otherwise compute from the class shape.
     */
    private static final long serialVersionUID = -6469618195089751013L;
    /**
     * web url
     */
    private String webUrl;
    /**
     * web 导航的标题
     */
    private String wapTitle;
    /**
     * 是否使用分享功能
     */
    private boolean needShare;

    /**
     * 是否显示web自带的导航
     */
    private boolean needWebActionBar;

    /**
     * 是否需要刷新
     */
    private boolean needRefresh;

    /**
     * 是否以h5定义的标题为准来定义菜单
     */
    private boolean followWebTitle;

    /**
     * 是否以h5定义的分享定义为准来定义菜单
     */
    private boolean followWebShare;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享url
     */
    private String shareUrl;
    /**
     * 分享图片
     */
    private String shareImg;
    /**
     * 分享内容
     */
    private String shareContent;

    /**
     * 应用模式，固定App标题
     */
    private boolean fixTitleMode;

    /**
     * 关于我们
     */
    private boolean isAboutUs;
    /**
     * 关于我们html静态文件内容
     */
    private String htmlContent;

    public boolean isAboutUs() {
        return isAboutUs;
    }

    public void setAboutUs(boolean aboutUs) {
        isAboutUs = aboutUs;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Static HTML for the about-us case; the builder copies it whether or not the about-us flag is
     * set.
     */
    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * The builder copies its webTitle into this field, so the two names refer to the same title.
     */
    public String getWapTitle() {
        return wapTitle;
    }

    public void setWapTitle(String wapTitle) {
        this.wapTitle = wapTitle;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public boolean isNeedWebActionBar() {
        return needWebActionBar;
    }

    public void setNeedWebActionBar(boolean needWebActionBar) {
        this.needWebActionBar = needWebActionBar;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isFollowWebTitle() {
        return followWebTitle;
    }

    public void setFollowWebTitle(boolean followWebTitle) {
        this.followWebTitle = followWebTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * shareUrl is independent of webUrl; nothing here or in the builder fills one from the other.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public boolean isFixTitleMode() {
        return fixTitleMode;
    }

    public void setFixTitleMode(boolean fixTitleMode) {
        this.fixTitleMode = fixTitleMode;
    }

    /**
     * followWebShare is a separate flag from needShare; the builder copies both as given, with no
     * check that they agree.
     */
    public boolean isFollowWebShare() {
        return followWebShare;
    }

    public void setFollowWebShare(boolean followWebShare) {
        this.followWebShare = followWebShare;
    }
}
