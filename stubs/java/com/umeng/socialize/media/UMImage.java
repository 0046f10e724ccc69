// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: a resource id or a URL / path, with an optional thumbnail.
 */
public class UMImage {

    private final int resId;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
