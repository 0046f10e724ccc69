// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize.bean;

/**
 * The share / sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    QZONE,
    ALIPAY
}
