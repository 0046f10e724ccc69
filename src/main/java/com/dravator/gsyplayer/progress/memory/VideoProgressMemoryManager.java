/*
 * Keeps per-video playback positions in an in-memory LRU cache that is shared through one lazily
 * created instance. Each video URL is turned into a key by the file-name generator before any
 * cache access. Writes wrap the position in a VideoProgress, and reads return 0 when nothing is
 * cached. Once the cache holds more than cacheSize entries, it evicts the least recently used
 * ones.
 */
package com.dravator.gsyplayer.progress.memory;

import android.text.TextUtils;
import android.util.LruCache;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.dravator.gsyplayer.progress.point.VideoProgress;

/**
 * A wrapper around Lru cache
 *
 */

public class VideoProgressMemoryManager implements VideoProgressMemory {

    /**
     * Initial capacity of the LruCache below. The cache is built in a field initializer, so a
     * later capacity change must go through setCacheSize, which also resizes the cache.
     */
    private int cacheSize = 200;
    private float loadFactor = 0.9f;
    private LruCache<String, VideoProgress> mLruCache = new LruCache<>(cacheSize);
    private Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

    private VideoProgressMemoryManager() {
    }

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private volatile static VideoProgressMemoryManager INSTANCE;

    public static VideoProgressMemoryManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VideoProgressMemoryManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoProgressMemoryManager();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public long readProgress(String videoUrl) {
        // Returns 0 for a URL never written, for an entry the LRU has evicted and for a saved
        // position of 0, so callers cannot tell these apart. An empty or null URL throws in
        // md5FileUrl.
        VideoProgress videoProgress = mLruCache.get(md5FileUrl(videoUrl));
        if (videoProgress == null)
            return 0;
        else {
            return videoProgress.getProgress();
        }
    }

    @Override
    public void writeProgress(String videoUrl, long progress) {
        // Rejects empty URLs and negative positions before the cache is touched. A position of
        // exactly 0 is accepted.
        if (TextUtils.isEmpty(videoUrl) || progress < 0)
            throw new IllegalArgumentException("videoUrl maybe null or progress < 0");
        VideoProgress videoProgress = new VideoProgress();
        videoProgress.setProgress(progress);
        mLruCache.put(md5FileUrl(videoUrl), videoProgress);
    }

    @Override
    public void clear(String videoUrl) {
        mLruCache.remove(md5FileUrl(videoUrl));
    }

    @Override
    public void clear() {
        mLruCache.evictAll();
    }

    private String md5FileUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl))
            throw new IllegalArgumentException("videoUrl mast not be null");
        return md5FileNameGenerator.generate(videoUrl);
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        // Shrinking below the current entry count evicts the least recently used entries at once.
        mLruCache.resize(cacheSize);
    }

    public float getLoadFactor() {
        return loadFactor;
    }

    public void setLoadFactor(float loadFactor) {
        this.loadFactor = loadFactor;
    }
}
