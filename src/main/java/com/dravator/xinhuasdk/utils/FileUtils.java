package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Describe: 文件工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies source to target, creating the target's parent directories and replacing an existing
     * target. Returns false when the source is missing or an I/O error occurs; a partly written
     * target is deleted then.
     */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * The app's root directory for saved files: the app-specific external files directory
     * (Pictures under it when isPicture is true) when external storage is mounted, otherwise the
     * same under the internal files directory. The directory is created if missing.
     */
    public static String getAppSDRoot(Context context, boolean isPicture) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(isPicture ? Environment.DIRECTORY_PICTURES : null);
        }
        if (dir == null) {
            dir = isPicture ? new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES) : context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
