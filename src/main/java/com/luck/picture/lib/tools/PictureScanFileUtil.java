package com.luck.picture.lib.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;

/**
 * 描述：PictureScanFileUtil 刷新文件到相册
 */
public class PictureScanFileUtil {
    /**
     * A null file is ignored. From Q on, the bytes are copied into MediaStore on a worker thread;
     * below Q the media scanner indexes the file in place. The application context keeps the
     * background work from holding an Activity.
     */
    public static void scanFile(final Context context, final File file) {
        if (file == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    saveVideoToMediaStore(context.getApplicationContext(), file);
                }
            });
        } else {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getPath()}, new String[]{getMimeType(file)}, null);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveVideoToMediaStore(Context context, File file) {
        if (null == file) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Image files go into the images collection and every other file into the video collection
        // of the primary external volume, named after the source file.
        String mimeType = getMimeType(file);
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        // IS_PENDING 1 keeps the new entry hidden from other apps until it is reset to 0 after the
        // copy. An IOException during the copy is printed and the entry is deleted; any other
        // error propagates and the entry stays pending.
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
        ContentResolver contentResolver = context.getContentResolver();
        Uri collection = mimeType != null && mimeType.startsWith("image/")
                ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri uri = contentResolver.insert(collection, contentValues);
        try {
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "w", null);
            BufferedInputStream input = null;
            try {
                input = new BufferedInputStream(new FileInputStream(file.getPath()));
                ParcelFileDescriptor.AutoCloseOutputStream fileOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[2048];
                int read;
                while ((read = input.read(buffer)) >= 0) {
                    bufferedOutputStream.write(buffer, 0, read);
                    bufferedOutputStream.flush();
                }
                input.close();
                bufferedOutputStream.close();
            } catch (Throwable throwable) {
                // On failure the input and the descriptor are closed before rethrowing, and any
                // close error is attached as suppressed.
                if (input != null) try {
                    input.close();
                } catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
                if (descriptor != null) try {
                    descriptor.close();
                } catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
                throw throwable;
            }
            if (descriptor != null) descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            contentResolver.delete(uri, null, null);
            return;
        }
        contentValues.clear();
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
        contentResolver.update(uri, contentValues, null, null);
    }


    /**
     * The type comes from the file name's extension alone, and is null when the extension is not
     * in the map.
     */
    public static String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(file.getName());
    }
}
