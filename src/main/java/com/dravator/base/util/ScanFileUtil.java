/*
 * Makes an image file visible to other apps' media views and reports the outcome in a toast. On
 * Android 10 (API 29) and later it copies the file's bytes into a new MediaStore image entry under
 * DCIM. Earlier versions ask MediaScannerConnection to index the file where it already lies. On
 * both paths the MIME type comes from the file-name map, so it depends only on the extension.
 */
package com.dravator.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

/**
 * Android 10以前使用MediaScannerConnection扫描更新文件到媒体库，
 * Android 10及以后通过MediaStore.Images.Media.EXTERNAL_CONTENT_URI写入DCIM目录
 */
public class ScanFileUtil {

    /**
     * 其他应用扫描到你创建的文件
     *
     * @param context
     * @param imageFile
     */
    public static void scanFile(Context context, File imageFile) {
        // A null file is ignored with no toast.
        if (null == imageFile) {
            return;
        }
        String MimeType = getMimeType(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The original file stays in place; the MediaStore entry is a copy with the same
            // display name.
            String displayName = imageFile.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, MimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            // insert returns null when the provider cannot create the row, and in that case no
            // bytes are copied.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 图片保存失败
            if (null == uri) {
                HToast.show("图片保存失败");
                return;
            }
            try (OutputStream outputStream = resolver.openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(imageFile)) {
                // A null output stream skips the copy and ends in the failure toast.
                if (outputStream != null) {
                    FileUtils.copy(inputStream, outputStream);
                }
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                    HToast.show("图片保存成功");
                } else {
                    HToast.show("图片保存失败");
                }
            } catch (IOException e) {
                // Deleting the inserted row after a copy error keeps a partial entry out of the
                // media store.
                resolver.delete(uri, null, null);
                HToast.show("图片保存失败");
            }
        } else {
            // The success toast is shown when the scan completes, whatever its result, because the
            // callback's uri is not checked.
            MediaScannerConnection.scanFile(context, new String[]{imageFile.getPath()}, new String[]{MimeType}, (path, uri) -> {
                // 回调线程没有Looper，切换到主线程显示Toast
                new Handler(Looper.getMainLooper()).post(() -> HToast.show("图片保存成功"));
            });
        }
    }


    /**
     * 获取文件Minetype
     *
     * @param filePath
     * @return
     */
    public static String getMimeType(String filePath) {
        // Returns null for a null or empty path and for a path with no existing file. Otherwise
        // the name is looked up; for example, an existing photo.jpg yields image/jpeg.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return getMimeType(file);
        }
        return null;
    }


    /**
     * 获取文件Minetype
     *
     * @param file
     * @return
     */
    public static String getMimeType(File file) {
        FileNameMap uc;
        String mimeType = null;
        uc = URLConnection.getFileNameMap();
        // Only the file name is consulted, never the content. An unknown extension gives null, and
        // scanFile then stores that null as the MIME type.
        mimeType = uc.getContentTypeFor(file.getName());
        return mimeType;
    }
}
