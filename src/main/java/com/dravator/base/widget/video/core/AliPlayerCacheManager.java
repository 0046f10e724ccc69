/*
 * Configures the Ali player's own disk cache for the GSY cache-manager contract and deletes cached
 * data on request. doCacheLogic must run first. It captures the AliMediaPlayer, builds a
 * CacheConfig from the overridable duration, size and directory hooks, and then sets the data
 * source, so the cache settings are in place before the source is opened. clearCache and hadCached
 * later use that captured player; until it exists, they act only on directories or report false.
 */
package com.dravator.base.widget.video.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.player.nativeclass.CacheConfig;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AliPlayerCacheManager implements ICacheManager {
    AliMediaPlayer mAliPlayer;
    public static final int DEFAULT_MAX_DURATION_S = 2400;
    public static final int DEFAULT_MAX_SIZE_MB = 512;

    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> mapHeadData, File cacheDir) {
        // Any other IMediaPlayer type is rejected with an exception, so this manager works only
        // with an AliMediaPlayer.
        if (mediaPlayer instanceof AliMediaPlayer) {
            mAliPlayer = (AliMediaPlayer) mediaPlayer;
        } else {
            throw new UnsupportedOperationException("ExoPlayerCacheManager only support AliMediaPlayer");
        }
        CacheConfig config = new CacheConfig();
        config.mEnable = true;
        config.mMaxDurationS = getMaxDuration();
        // The directory comes from getCacheDir, so the cacheDir argument plays no part in where
        // the player caches.
        config.mDir = getCacheDir(context).getPath();
        config.mMaxSizeMB = getMaxSize();
        mAliPlayer.setCacheConfig(config);
        try {
            mAliPlayer.setDataSource(context, Uri.parse(url), mapHeadData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCache(Context context, File cacheDir, String url) {
        // There are three cases. A non-empty url deletes just that url's cached file, found
        // through the player, and nothing happens if doCacheLogic has not run yet. An empty url
        // with no cacheDir deletes the whole default directory. Otherwise the given cacheDir is
        // deleted.
        if (!TextUtils.isEmpty(url)) {
            if (mAliPlayer != null) {
                String path = mAliPlayer.getCacheFilePath(url);
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.deleteFiles(new File(path));
                }
            }
        } else if (cacheDir == null) {
            File file = getCacheDir(context);
            if (file != null) {
                FileUtils.deleteFiles(file);
            }
        } else {
            FileUtils.deleteFiles(cacheDir);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hadCached() {
        return mAliPlayer != null ? mAliPlayer.hadCached() : false;
    }

    @Override
    public void setCacheAvailableListener(ICacheAvailableListener listener) {

    }

    protected File getCacheDir(Context context) {
        return CacheStorageUtils.getIndividualCacheDirectory(context);
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }

    /**
     * 缓存最大的时间 单位 秒， 默认 2400秒
     */
    protected int getMaxDuration() {
        // 2400 seconds is 40 minutes of media; subclasses can override this hook to change the
        // limit.
        return DEFAULT_MAX_DURATION_S;
    }

    /**
     * 缓存文件最大的容量 单位 兆MB， 默认512MB
     */
    protected int getMaxSize() {
        return DEFAULT_MAX_SIZE_MB;
    }
}
