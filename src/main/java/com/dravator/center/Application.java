/*
 * Application subclass that, after the base setup, starts the analytics SDK and registers the
 * social platform keys taken from BuildConfig.
 */
package com.dravator.center;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.dravator.base.base.BaseApplication;
import com.dravator.base.util.ShareUtils;

public class Application extends BaseApplication {
    @Override
    public void onCreate() {
        // The superclass call comes first, as Android requires of every onCreate override.
        super.onCreate();
        initConfigUm();
    }

    private void initConfigUm() {
        // 在这里初始化配置参数，例如配置APP-KEY等
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(BuildConfig.WEIXIN_APPID, BuildConfig.WEIXIN_APPSECRET);
        PlatformConfig.setSinaWeibo(BuildConfig.WEIBO_APPKEY, BuildConfig.WEIBO_APPSECRET, BuildConfig.WEIBO_CALLBACK);
        PlatformConfig.setQQZone(BuildConfig.QQ_APPID, BuildConfig.QQ_APPKEY);

        // The same IDs also go to ShareUtils, so both sharing paths use matching keys.
        ShareUtils.setQqAppId(BuildConfig.QQ_APPID);
        ShareUtils.setWxAppId(BuildConfig.WEIXIN_APPID);
        ShareUtils.setWbAppKey(BuildConfig.WEIBO_APPKEY);
    }
}
