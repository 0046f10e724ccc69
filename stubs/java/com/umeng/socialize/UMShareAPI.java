// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * As the SDK on a device: a platform is installed when its client app is (PackageManager), and a
 * user-info request answers onStart and then, on the main thread, onComplete with the account the
 * client holds on the device (AccountManager, account type = the client's package: uid from its
 * user data, name from the account), or onError when the client or its account is missing. No
 * data is made up.
 */
public class UMShareAPI {

    private static volatile UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig mShareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) {
                    sInstance = new UMShareAPI();
                }
            }
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            mShareConfig = config;
        }
    }

    /**
     * Hands a platform client's answer back to a pending request. No request ever waits on a
     * client here, so there is nothing to do.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package of the platform's client app. */
    private static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.eg.android.AlipayGphone";
        }
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccountManager accounts = AccountManager.get(activity);
                Account[] held = isInstall(activity, platform)
                        ? accounts.getAccountsByType(clientPackage(platform)) : new Account[0];
                String uid = held.length == 0 ? null : accounts.getUserData(held[0], "uid");
                if (uid == null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new Throwable(platform + ": no client app or no signed-in account on this device"));
                    return;
                }
                Map<String, String> profile = new HashMap<>();
                profile.put("uid", uid);
                profile.put("name", held[0].name);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
            }
        });
    }
}
