// Stand-in for PictureSelector 2.2-2.4 (com.luck.picture.lib; the served v2.7.3 lacks members the app calls): only the members this app calls.
package com.luck.picture.lib.config;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Media kinds (ints, see PictureConfig.TYPE_*) and checks on mime types such as "image/jpeg" or
 * "video/mp4", which is what LocalMedia.getPictureType() holds.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("image/gif");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("video");
    }

    public static boolean isHasVideo(int type) {
        return type == PictureConfig.TYPE_VIDEO;
    }

    public static boolean isVideo(String mimeType) {
        return isHasVideo(mimeType);
    }

    public static boolean isVideo(int type) {
        return type == PictureConfig.TYPE_VIDEO;
    }

    /**
     * True for a "content://" Uri string.
     */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    /**
     * The kind of a file, judged from its name's extension: TYPE_VIDEO for video files,
     * TYPE_IMAGE for everything else (including unknown extensions).
     */
    public static int fileToType(File file) {
        return isHasVideo(getMimeType(file == null ? null : file.getName()))
                ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
    }

    /**
     * The mime type for a file name or path from its extension, or null when unknown.
     */
    public static String getMimeType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String type = null;
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (type == null) {
            type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        }
        return type;
    }
}
