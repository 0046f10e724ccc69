// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the app ids and keys configured for each platform.
 */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        put(new String[]{appId, appSecret}, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put(new String[]{appKey, appSecret, redirectUrl}, SHARE_MEDIA.SINA);
    }

    public static void setQQZone(String appId, String appKey) {
        put(new String[]{appId, appKey}, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /**
     * The app id (or app key) configured for the platform, or null. Used by the stand-in's own
     * WXCallbackActivity.
     */
    public static String getAppId(SHARE_MEDIA media) {
        synchronized (CONFIGS) {
            String[] config = CONFIGS.get(media);
            return config == null ? null : config[0];
        }
    }

    private static void put(String[] config, SHARE_MEDIA... medias) {
        synchronized (CONFIGS) {
            for (SHARE_MEDIA media : medias) {
                CONFIGS.put(media, config);
            }
        }
    }
}
