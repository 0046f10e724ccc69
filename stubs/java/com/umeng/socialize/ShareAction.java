// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share. share() answers onStart, then, as the SDK does on a device: with the
 * platform's client app not installed (looked up in the PackageManager) onError; with it
 * installed it hands the text / link to that client (an ACTION_SEND intent for the client's
 * package) and answers onResult. Answers come on the main thread.
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    /** The package of the platform's client app, as the SDK looks it up. */
    static String clientPackage(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case ALIPAY:
                return "com.eg.android.AlipayGphone";
            default:
                return null;
        }
    }

    static boolean isClientInstalled(Activity activity, SHARE_MEDIA platform) {
        String pkg = clientPackage(platform);
        if (activity == null || pkg == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener != null) {
            listener.onStart(platform);
        }
        Throwable error = null;
        if (!isClientInstalled(mActivity, platform)) {
            error = new Throwable(platform + " client is not installed");
        } else {
            StringBuilder text = new StringBuilder();
            if (mWeb != null) {
                append(text, mWeb.getTitle());
                append(text, mWeb.getDescription());
                append(text, mWeb.getUrl());
            } else {
                append(text, mText);
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setPackage(clientPackage(platform))
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.toString());
            if (mWeb != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            }
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        }
        if (listener == null) {
            return;
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onError(platform, failure);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }

    private static void append(StringBuilder text, String part) {
        if (part != null && part.length() > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
