/*
 * Shares an IShareData item to one platform through a ShareExecutor that is created on first use
 * and then reused. Empty titles and texts are filled from string templates formatted with the app
 * name. A missing image, or one whose path contains "news_default", falls back to the launcher
 * icon. Sina receives the title plus a bracketed title followed by the URL; other platforms get a
 * web link when a URL exists, otherwise text with an image.
 */
package com.dravator.base.widget.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.share.config.IShareData;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.share.sharePerform.ShareExecutor;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dravator.base.R;

public class CustomShareBehaviour implements IShareBehaviour {
    private Activity mActivity;

    public CustomShareBehaviour(Activity activity) {
        this.mActivity = activity;
    }

    private ShareExecutor mShareExecutor;

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }

    private String appDownLoadUrl;

    @Override
    public void shareDefultAction(SHARE_MEDIA shareMedia, IShareData shareData, IShareListener listener) {
        // A null media, null data or null activity ends the call silently, without reaching the
        // listener.
        if (null == shareMedia)
            return;

        if (null == shareData)
            return;

        if (mActivity == null) {
            return;
        }

        if (mShareExecutor == null) {
            mShareExecutor = new ShareExecutor(mActivity);
        }

        // The executor is shared across calls, so the media and listener are set again on every
        // share.
        mShareExecutor.shareMedia(shareMedia);
        mShareExecutor.setShareListener(listener);
        // 获取判断属性值
        String shareTitle = shareData.getShareTitle();
        String shareText = shareData.getShareContent();
        String shareUrl = shareData.getShareUrl();
        String shareImage = shareData.getShareImage();

        String shareTitleTemplate = mActivity.getResources().getString(R.string.share_title_template);
        String shareTextTemplate = mActivity.getResources().getString(R.string.share_intro_template);
        String appName = mActivity.getResources().getString(R.string.app_name);

        // 分享缩略图
        UMImage image;
        // The same fallback rule is applied twice below, giving two image objects; the web-link
        // branch uses only the first one.
        if (TextUtils.isEmpty(shareImage) || shareImage.indexOf("news_default") > -1) {
            // 默认图片
            image = mShareExecutor.getUMImage(R.mipmap.ic_launcher);
        } else {
            image = mShareExecutor.getUMImage(shareImage);
        }


        if (TextUtils.isEmpty(shareTitle)) {
            // The app name fills the template's format argument.
            shareTitle = String.format(shareTitleTemplate, appName);
        }

        if (TextUtils.isEmpty(shareText)) {
            shareText = String.format(shareTextTemplate, appName);
        }

        UMImage ShareImages;
        if (TextUtils.isEmpty(shareImage)||shareImage.indexOf("news_default") > -1) {
            // 默认图片
                ShareImages = mShareExecutor.getUMImage(R.mipmap.ic_launcher);
        } else {
              ShareImages = mShareExecutor.getUMImage(shareImage);
        }


        if (shareMedia == SHARE_MEDIA.SINA) {
            // Builds the text as the title in corner brackets followed by the URL, for example
            // title "A" and URL "u" give "『A』u".
            mShareExecutor.shareTextWithImage(shareTitle, '\u300E' + shareTitle + '\u300F' + shareUrl, image, ShareImages);
        } else {

            // Without a URL the text is shared with images; with one, a web link carries the
            // title, the text and the first image.
            if (TextUtils.isEmpty(shareUrl)) {
                mShareExecutor.shareTextWithImage(shareTitle, shareText, image, ShareImages);
            } else {
                mShareExecutor.shareWebLink(shareUrl, shareTitle, shareText, image);
            }
        }
    }

}
