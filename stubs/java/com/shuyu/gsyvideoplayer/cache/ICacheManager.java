// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// the cache manager contract that this app's AliPlayerCacheManager implements.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ICacheManager {

    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> mapHeadData, File cachePath);

    void clearCache(Context context, File cachePath, String url);

    void release();

    boolean hadCached();

    boolean cachePreview(Context context, File cacheDir, String url);

    void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener);

    /**
     * Only passed around as a type by this app.
     */
    interface ICacheAvailableListener {
    }
}
