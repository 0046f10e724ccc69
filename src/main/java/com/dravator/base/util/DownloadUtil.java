/*
 * Saves videos and photos from URLs with RxDownload4. Each task's name and file name come from the
 * URL, and the file goes to a Downloads or Pictures directory. A file that already exists at the
 * task's path is reused instead of downloaded again. Downloads run on the io scheduler and report
 * on the main thread: through an optional Callback for videos, and through toasts and a media scan
 * for photos.
 */
package com.dravator.base.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.utils.HttpUtilKt;

public class DownloadUtil {
    /**
     * Called on the main thread when a video download finishes or fails. It is not called when the
     * file already existed, because saveVideo then returns that path directly.
     */
    public interface Callback {
        void onSuccess(String path);
        void onFailure();
    }

    public static String saveVideo(Context context, String url) {
        return saveVideo(context, url, null);
    }

    public static String saveVideo(Context context, String url, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The file name and directory both come from the URL and context, so the same URL maps to
        // the same file and the existence check finds an earlier download.
        Task task = new Task(url, getDownloadTaskName(url),
                getDownloadFileName(url), getDownloadSavePathCompat(context), "");
        File file = RxDownloadKt.file(task);
        if (file.exists()) {
            return file.getPath();
        }

        RxDownloadKt.download(task).subscribeOn(Schedulers.io())
                .doOnSubscribe(subscription -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                }, throwable -> {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }, () -> {
                    File downloadedFile = RxDownloadKt.file(task);
                    if (callback != null) {
                        callback.onSuccess(downloadedFile.getPath());
                    }
                });

        // A path is returned only for an existing file. For a new download the result reaches the
        // caller only through the callback, and with a null callback nobody is told.
        return null;

    }

    public static void savePhoto(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Task task = new Task(url, getDownloadTaskName(url),
                getDownloadFileName(url), getImageSavePathCompat(context), "");
        File file = RxDownloadKt.file(task);
        if (file.exists()) {
            // An existing file counts as already saved, so the success toast is shown without
            // downloading.
            HToast.showShort("图片保存成功");
            return;
        }

        RxDownloadKt.download(task).subscribeOn(Schedulers.io())
                .doOnSubscribe(subscription -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                }, throwable -> {
                    HToast.showShort("下载失败");
                }, () -> {
                    File downloadedFile = RxDownloadKt.file(task);
                    // The finished file is passed to ScanFileUtil.scanFile; this path shows no
                    // toast.
                    ScanFileUtil.scanFile(context, downloadedFile);
                });

    }

    public static String getDownloadTaskName(@NonNull String url) {
        // The library's URL-derived name is tried first; when it is empty, the local parser
        // supplies the name.
        String name = HttpUtilKt.getFileNameFromUrl(url);
        if (TextUtils.isEmpty(name)) {
            name = getDownloadFileName(url);
        }

        return name;
    }

    public static String getDownloadFileName(@NonNull String url) {
        String value = url;
        int index = value.lastIndexOf('#');

        if (index > 0) {
            value = value.substring(0, index);
        }
        index = value.lastIndexOf('?');
        if (index > 0) {
            value = value.substring(0, index);
        }
        index = value.lastIndexOf('/');
        if (index >= 0) {
            value = value.substring(index + 1);
        }

        return value;

    }

    @NonNull
    public static String getDownloadSavePathCompat(Context context) {
        String savePath = null;
        // When checkedAndroid_Q is true, the app-specific Downloads directory is used. If
        // getExternalFilesDir returns null or the context is null, the public Downloads directory
        // is used instead.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            File file;
            if (context != null) {
                file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else {
                file = null;
            }
            if (file != null) {
                savePath = file.getPath();
            } else {
                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            }
        } else {
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }

        return savePath;
    }

    @NonNull
    public static String getImageSavePathCompat(Context context) {
        String savePath = null;
        // Chooses the directory in the same way as getDownloadSavePathCompat, using the Pictures
        // directories.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            File file;
            if (context != null) {
                file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                file = null;
            }
            if (file != null) {
                savePath = file.getPath();
            } else {
                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            }
        } else {
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        }

        return savePath;
    }
}
