/*
 * Builds a share for one platform from IShareData and hands it to a ShareExecutor that is created
 * on first use and then reused. The description is formatted through a string resource template
 * with the app name and, when a download URL is set, a download hint. The image becomes the
 * launcher icon when it is empty or contains "news_default". Sina always gets text with an image;
 * other platforms get a web link when a URL exists, otherwise text with an image.
 */
package com.umeng.share.sharePerform;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.share.R;
import com.umeng.share.config.IShareData;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 默认的分享行为
 * 外部使用的过程
 * 1.创建 - 构造时传递一个Activity
 * 2.使用 - 调用 shareDefultAction 分享，同时传入回调的监听器
 */

public class DefultShareBehaviour implements IShareBehaviour {

    private Activity mActivity;
    private ShareExecutor mShareExecutor;
    private String appDownLoadUrl;
    public static final String HINT_MORE = ",更多精彩请下载 ";

    public DefultShareBehaviour(Activity activity) {
        mActivity = activity;
    }

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }

    @Override
    public void shareDefultAction(SHARE_MEDIA defultPlatform, final IShareData data, final IShareListener shareListener) {
        // Returns quietly without calling the listener when the platform, the data or the Activity
        // is null.
        if (defultPlatform == null || data == null || mActivity == null) return;
        if (mShareExecutor == null)
            mShareExecutor = new ShareExecutor(mActivity);
        // The platform and listener are set on the executor before any share call below uses them.
        mShareExecutor.shareMedia(defultPlatform);

        mShareExecutor.setShareListener(shareListener);//设置监听器
        //分享可以为 文字 纯图片 图文
        String title = data.getShareTitle();
        String description = data.getShareContent();
        String url = data.getShareUrl();
        String image = data.getShareImage();
        String template = mActivity.getResources().getString(R.string.share_description_template);
        String app_name = mActivity.getResources().getString(R.string.app_name);
        // An empty content string becomes "" in the template, so the app name and hint still fill
        // the text; a download URL "u" adds ",更多精彩请下载 u".
        if (TextUtils.isEmpty(description)) {
            description = String.format(template, "", app_name, TextUtils.isEmpty(appDownLoadUrl) ? ""  : HINT_MORE + appDownLoadUrl);
        } else {
            description = String.format(template, description, app_name, TextUtils.isEmpty(appDownLoadUrl) ? ""  : HINT_MORE + appDownLoadUrl);
        }

        UMImage picImage = null;
        if (TextUtils.isEmpty(image)
                || image.indexOf("news_default") > -1) {
            picImage = mShareExecutor.getUMImage(R.mipmap.ic_launcher);//默认

        } else {
            picImage = mShareExecutor.getUMImage(image);
        }

        // The thumbnail follows the same rule as picImage but gets its own UMImage instance.
        UMImage thumb = null;
        if (TextUtils.isEmpty(image)
                || image.indexOf("news_default") > -1) {
            thumb = mShareExecutor.getUMImage(R.mipmap.ic_launcher);//默认
        } else {
            thumb = mShareExecutor.getUMImage(image);
        }
        if (defultPlatform == SHARE_MEDIA.SINA) {
            // The Sina body puts the title in 『』, then the URL, then the formatted description.
            mShareExecutor.shareTextWithImage(title, "『"+title+"』"+url + description, picImage, thumb);
        } else {
            if (TextUtils.isEmpty(url))
                mShareExecutor.shareTextWithImage(title, description, picImage, thumb);
            else
                mShareExecutor.shareWebLink(url, title, description, picImage);
        }
    }
}
