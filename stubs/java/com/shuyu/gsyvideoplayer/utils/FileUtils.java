// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// only the file helper this app calls.
package com.shuyu.gsyvideoplayer.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFiles(File root) {
        if (root == null || !root.exists()) {
            return;
        }
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFiles(f);
            }
        }
        root.delete();
    }
}
