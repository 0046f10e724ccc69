// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// what GSYVideoManager hands the player engine (as Message.obj) for one source.
package com.shuyu.gsyvideoplayer.model;

import java.io.File;
import java.util.Map;

public class GSYModel {
    private final String url;
    private final Map<String, String> mapHeadData;
    private final boolean looping;
    private final boolean cache;
    private final File cachePath;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean looping, boolean cache, File cachePath) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
        this.cache = cache;
        this.cachePath = cachePath;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isCache() {
        return cache;
    }

    public File getCachePath() {
        return cachePath;
    }
}
