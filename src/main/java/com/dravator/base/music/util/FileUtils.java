package com.dravator.base.music.util;

import android.content.Context;

import java.io.File;

/**
 * Files of the audio player.
 */
public class FileUtils {

    private static final String MUSIC_CACHE_DIR = "music";

    private FileUtils() {
    }

    /**
     * The directory the playback proxy caches audio in: "music" under the app's external cache
     * directory, or under the internal cache directory when no external storage is available.
     * The directory is created if missing.
     */
    public static String getMusicCacheDirCompat(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, MUSIC_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
