package com.dravator.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;

import timber.log.Timber;

/**
 * Reads attributes of a picked media file, given as a file path or a content:// uri.
 */
public class FileAttributeUtil {

    private FileAttributeUtil() {
    }

    /**
     * The first frame of a video, or null when it can't be read.
     */
    public static Bitmap getFirstFrame(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isContentUri(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            Timber.w(e, "no first frame for %s", path);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    /**
     * Size of the file in bytes, or 0 when it is unknown.
     */
    public static long getPhotoSize(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        if (!isContentUri(path)) {
            File file = new File(path);
            return file.isFile() ? file.length() : 0;
        }
        Uri uri = Uri.parse(path);
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Timber.w(e, "no size for %s", path);
        }
        return 0;
    }

    private static boolean isContentUri(String path) {
        return path.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }
}
