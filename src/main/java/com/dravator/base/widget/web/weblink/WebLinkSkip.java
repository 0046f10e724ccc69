/*
 * Opens WebLinkActivity with a configuration built fluently. Builder collects the URL, title,
 * share fields and flags, and builder() copies them into a new WebLinkConfigEntity, which it wraps
 * with the context in a WebLinkSkip. toPage() then puts that entity into an Intent as a
 * Serializable extra and starts the activity. Configure the builder fully before calling
 * builder(), because the entity is a snapshot of the builder's fields at that moment.
 */
package com.dravator.base.widget.web.weblink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravator.base.widget.web.activity.WebLinkActivity;

/**
 * web跳转服务
 */
public class WebLinkSkip {
    /**
     * 上下文
     */
    private Context context;
    /**
     * web配置文件
     */
    private WebLinkConfigEntity webLinkConfigEntity;


    /**
     * 只允许服务在内部创建
     * @param context 上下文
     * @param webLinkConfigEntity web配置参数
     */
    private WebLinkSkip(Context context, WebLinkConfigEntity webLinkConfigEntity) {
        // Reachable only through Builder.builder(), so every instance carries a freshly built
        // entity.
        this.context = context;
        this.webLinkConfigEntity = webLinkConfigEntity;
    }

    /**
     * 建造者模式
     * @param context 上下文
     * @return 返回当前服务实例
     */
    public static Builder newBuilder(Context context){
        // Equivalent to new Builder(context); because the Builder constructor is public, either
        // form works.
        return new Builder(context);
    }

    /**
     * 跳转页面
     */
    public void toPage() {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the builder should be an
        // Activity; on Android, starting an activity from an application context needs that flag.
        Intent intent = new Intent(context, WebLinkActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity has to read the entity under this exact key. The entity is
        // serialized into the Intent, so the activity receives a copy rather than this object.
        bundle.putSerializable("BUNDLE_KEY_WEB_CONFIG_MODE", webLinkConfigEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Each setter returns the builder for chaining. Calling builder() more than once gives
     * separate entity snapshots of the current fields.
     */
    public static class Builder {
        private Context context;
        /**
         * web url
         */
        private String webUrl;
        /**
         * web 导航的标题
         */
        private String webTitle;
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
         * The share fields are copied to the entity unchanged, and any left unset stay null.
         */
        private String shareTitle;
        private String shareUrl;
        private String shareImg;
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

        /**
         * Unset flags default to false and unset strings to null, so a builder given only a URL
         * opens a page with no sharing, no web action bar and no refresh.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public Builder webUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public Builder webTitle(String webTitle) {
            this.webTitle = webTitle;
            return this;
        }

        /**
         * Unlike the other boolean members, both the setter and the getter are named isAboutUs;
         * they differ only in whether an argument is passed.
         */
        public Builder isAboutUs(boolean isAboutUs) {
            this.isAboutUs = isAboutUs;
            return this;
        }

        public boolean isAboutUs() {
            return isAboutUs;
        }

        public String getHtmlContent() {
            return htmlContent;
        }

        public Builder htmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
            return this;
        }

        public boolean isNeedShare() {
            return needShare;
        }

        public Builder needShare(boolean needShare) {
            this.needShare = needShare;
            return this;
        }

        public boolean isFixTitleMode() {
            return fixTitleMode;
        }

        public Builder fixTitleMode(boolean fixTitleMode) {
            this.fixTitleMode = fixTitleMode;
            return this;
        }

        public boolean isNeedWebActionBar() {
            return needWebActionBar;
        }

        public Builder needWebActionBar(boolean needWebActionBar) {
            this.needWebActionBar = needWebActionBar;
            return this;
        }

        public boolean isNeedRefresh() {
            return needRefresh;
        }

        public Builder needRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
            return this;
        }

        public boolean isFollowWebShare() {
            return followWebShare;
        }

        public Builder followWebShare(boolean followWebShare) {
            this.followWebShare = followWebShare;
            return this;
        }

        public boolean isFollowWebTitle() {
            return followWebTitle;
        }

        public Builder followWebTitle(boolean followWebTitle) {
            this.followWebTitle = followWebTitle;
            return this;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public Builder shareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public Builder shareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public String getShareImg() {
            return shareImg;
        }

        public Builder shareImg(String shareImg) {
            this.shareImg = shareImg;
            return this;
        }

        public String getShareContent() {
            return shareContent;
        }

        public Builder shareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        /**
         * Copies all fourteen builder fields into a new entity, mapping webTitle to wapTitle. A
         * field added to the builder must also be copied here, or it is silently dropped.
         */
        public WebLinkSkip builder() {
            WebLinkConfigEntity entity = new WebLinkConfigEntity();
            entity.setWebUrl(getWebUrl());
            entity.setWapTitle(getWebTitle());
            entity.setNeedShare(isNeedShare());
            entity.setFollowWebTitle(isFollowWebTitle());
            entity.setFixTitleMode(isFixTitleMode());
            entity.setNeedWebActionBar(isNeedWebActionBar());
            entity.setNeedRefresh(isNeedRefresh());
            entity.setShareTitle(getShareTitle());
            entity.setShareUrl(getShareUrl());
            entity.setShareImg(getShareImg());
            entity.setShareContent(getShareContent());
            entity.setFollowWebShare(isFollowWebShare());
            entity.setHtmlContent(getHtmlContent());
            entity.setAboutUs(isAboutUs());

            // The context is kept on the WebLinkSkip and used later by toPage, so it must still be
            // valid when toPage runs.
            return new WebLinkSkip(context, entity);
        }
    }
}
