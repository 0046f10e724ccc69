package com.dravator.base.widget.video.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the player keeps its video cache.
 */
public class CacheStorageUtils {

    public static final String INDIVIDUAL_DIR_NAME = "video-cache";

    private CacheStorageUtils() {
    }

    /**
     * The app's own video cache directory ("video-cache" in the external cache directory when
     * storage is mounted, else in the internal one), created if missing.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheRoot = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheRoot = context.getExternalCacheDir();
        }
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        File dir = new File(cacheRoot, INDIVIDUAL_DIR_NAME);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }
}
