/*
 * Stores settings and objects for the app: simple values go through one lazily created
 * SharedPreferences instance, and objects go to one file per key in a private directory.
 * saveDeviceData writes a format byte followed by either Java serialization or the class name and
 * Gson JSON, and getDeviceData reads that byte to pick the matching decoder. Files are named from
 * the key, so the same key must be used for save, get and remove. Read and write failures are
 * printed and turned into null or false rather than thrown.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * Describe: SharedPreferences 读写，以及以文件保存的对象存储
 * <p>
 * Simple values live in one preferences file. Objects given to saveDeviceData are written to a
 * file per key under the app's files dir: Serializable objects with Java serialization, anything
 * else as Gson JSON together with its class name, so getDeviceData can rebuild the same type.
 */
public class DataHelper {

    /**
     * Name of the preferences file used by every *SF method.
     */
    public static final String SP_NAME = "xinhuasdk_config";
    /**
     * Directory under getFilesDir that holds one file per object key.
     */
    private static final String DATA_DIR = "xinhuasdk_device_data";

    /**
     * First byte of an object file: 1 for Java serialization, 2 for class name plus Gson JSON.
     */
    private static final int FORMAT_SERIALIZABLE = 1;
    private static final int FORMAT_GSON = 2;
    /**
     * Used both to encode and to decode the class name and JSON text, so the two sides always
     * agree.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Cached after the first call; only getSp assigns it.
     */
    private static SharedPreferences mSharedPreferences;

    private DataHelper() {
    }

    /**
     * Synchronized so two threads can't both create the instance; only the first caller's context
     * is used, and later contexts are ignored.
     */
    private static synchronized SharedPreferences getSp(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * Returns null when the key was never set.
     */
    public static String getStringSF(Context context, String key) {
        return getSp(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static long getLongSF(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void setLongSF(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static void removeSF(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    /**
     * Saves an object under the key, replacing any earlier one. A null object deletes the stored
     * one. Returns false when the object could not be written.
     */
    public static boolean saveDeviceData(Context context, String key, Object data) {
        File file = getDataFile(context, key);
        if (data == null) {
            // Deleting the stored object counts as success when there was nothing to delete.
            return !file.exists() || file.delete();
        }
        byte[] bytes;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Serializable is checked first, so such objects never use Gson; a non-serializable
            // field throws an IOException here and the method returns false.
            if (data instanceof Serializable) {
                bos.write(FORMAT_SERIALIZABLE);
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(data);
                oos.flush();
            } else {
                bos.write(FORMAT_GSON);
                // Class name, newline, then JSON; getDeviceData splits at the first newline, and
                // class names contain none.
                String json = data.getClass().getName() + "\n" + new Gson().toJson(data);
                bos.write(json.getBytes(UTF_8));
            }
            // The whole payload is encoded before the file is opened, so a failed encode leaves
            // any earlier file untouched.
            bytes = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates any existing file, replacing the earlier object.
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * Returns the object saved under the key, or null when there is none or it can't be read
     * (for example after its class changed).
     */
    public static Object getDeviceData(Context context, String key) {
        File file = getDataFile(context, key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            bytes = readAll(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(fis);
        }
        // An empty file, for example one left by a failed write, reads as no object.
        if (bytes.length < 1) {
            return null;
        }
        try {
            if (bytes[0] == FORMAT_SERIALIZABLE) {
                // Offset 1 skips the format byte written by saveDeviceData.
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes, 1, bytes.length - 1));
                return ois.readObject();
            } else if (bytes[0] == FORMAT_GSON) {
                String text = new String(bytes, 1, bytes.length - 1, UTF_8);
                int split = text.indexOf('\n');
                // No newline, or one at index 0, means there is no class name, so the data can't
                // be rebuilt.
                if (split <= 0) {
                    return null;
                }
                // Throws ClassNotFoundException when the class was renamed or removed; the catch
                // below turns that into null.
                Class<?> clazz = Class.forName(text.substring(0, split));
                return new Gson().fromJson(text.substring(split + 1), clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached for an unknown first byte or any decode failure.
        return null;
    }

    public static void removeDeviceData(Context context, String key) {
        File file = getDataFile(context, key);
        if (file.exists()) {
            // The result of delete is ignored, so a file that can't be deleted stays in place.
            file.delete();
        }
    }

    private static File getDataFile(Context context, String key) {
        // Creates the directory on first use so that writes to the file don't fail.
        File dir = new File(context.getApplicationContext().getFilesDir(), DATA_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Null and empty keys both map to the file named default, so they share one stored object.
        String name = TextUtils.isEmpty(key) ? "default" : MD5.md5(key);
        return new File(dir, name);
    }

    /**
     * Reads until end of stream in 4 KB chunks, as files can be longer than a single read returns.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        return bos.toByteArray();
    }

    /**
     * Close errors are swallowed because the data has already been read or written by then.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
