package com.dravator.base.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells pictures and videos apart by the extension of a file name, path, URL or object key
 * (e.g. "img/16000000001234.jpg").
 */
public class FileTypeUtils {

    private static final Set<String> PICTURE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"));
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3gpp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts", "mpeg", "mpg"));

    private FileTypeUtils() {
    }

    public static boolean isPicture(String path) {
        return PICTURE_EXTENSIONS.contains(extension(path));
    }

    public static boolean isVideo(String path) {
        return VIDEO_EXTENSIONS.contains(extension(path));
    }

    /**
     * Lower-case extension without the dot; a query or fragment of a URL is ignored.
     */
    private static String extension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
