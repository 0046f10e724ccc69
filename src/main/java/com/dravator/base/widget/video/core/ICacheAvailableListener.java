package com.dravator.base.widget.video.core;

import java.io.File;

/**
 * Told how much of a video has been cached.
 */
public interface ICacheAvailableListener {

    /**
     * @param cacheFile         the cache file of the video
     * @param url               the video's url
     * @param percentsAvailable 0 to 100
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
