/*
 * Wraps the social SDK's ShareAction for one activity. The platform and listener are kept in
 * fields and read when a share method runs, so they must be set first and then apply to every
 * later share. Each share builds a fresh ShareAction, wraps the current listener in a new
 * ListenerBridge and starts it. A null activity makes both share methods return without doing
 * anything.
 */
package com.umeng.share.sharePerform;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 描述：ShareExecutor 通过友盟ShareAction执行分享
 * 1.shareMedia 设置分享平台
 * 2.setShareListener 设置监听器
 * 3.shareTextWithImage / shareWebLink 执行分享
 */
public class ShareExecutor {

    private final Activity mActivity;
    private SHARE_MEDIA mShareMedia;
    private IShareListener mShareListener;

    public ShareExecutor(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * description 设置分享平台，之后的分享都发往这个平台
     */
    public void shareMedia(SHARE_MEDIA shareMedia) {
        this.mShareMedia = shareMedia;
    }

    /**
     * description 设置分享监听，可以为null
     */
    public void setShareListener(IShareListener shareListener) {
        this.mShareListener = shareListener;
    }

    public UMImage getUMImage(int imageRes) {
        // Both helpers wrap an image for the SDK bound to this executor's activity: one from a
        // drawable resource id, the other from a string such as a URL.
        return new UMImage(mActivity, imageRes);
    }

    public UMImage getUMImage(String imageUrl) {
        return new UMImage(mActivity, imageUrl);
    }

    /**
     * description 分享文字加图片（图片带缩略图）；标题不单独传给平台，需要时写进文字
     */
    public void shareTextWithImage(String title, String text, UMImage image, UMImage thumb) {
        if (mActivity == null) {
            return;
        }
        // The bridge captures the listener held at this moment, so a later setShareListener does
        // not change where this share's callbacks go.
        ShareAction shareAction = new ShareAction(mActivity)
                .setPlatform(mShareMedia)
                .withText(text)
                .setCallback(new ListenerBridge(mShareListener));
        if (image != null) {
            // A thumb that is the very same object as the image is not set as its own thumbnail.
            // Any other thumb is attached before the image is added.
            if (thumb != null && thumb != image) {
                image.setThumb(thumb);
            }
            shareAction.withMedia(image);
        }
        shareAction.share();
    }

    /**
     * description 分享网页链接
     */
    public void shareWebLink(String url, String title, String description, UMImage thumb) {
        if (mActivity == null) {
            return;
        }
        // The link, title and description go into one web media object. The thumb is optional and
        // left unset when null.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (thumb != null) {
            web.setThumb(thumb);
        }
        new ShareAction(mActivity)
                .setPlatform(mShareMedia)
                .withMedia(web)
                .setCallback(new ListenerBridge(mShareListener))
                .share();
    }

    /**
     * Hands the SDK's callbacks to the app's listener; with no listener they are dropped.
     */
    private static class ListenerBridge implements UMShareListener {
        /**
         * Null when no listener was set; every callback checks it before forwarding.
         */
        private final IShareListener mListener;

        ListenerBridge(IShareListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onStart(platform);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onResult(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mListener != null) {
                mListener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onCancel(platform);
            }
        }
    }
}
