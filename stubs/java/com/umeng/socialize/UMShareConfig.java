// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize;

/**
 * Share / sign-in options.
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig() {
    }

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        this.needAuthOnGetUserInfo = needAuth;
        return this;
    }
}
