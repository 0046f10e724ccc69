/*
 * Persists any Java-serializable object under a string key as Base64 text in the private
 * SharedPreferences file token_save, and reads it back by reversing both steps. The preferences
 * instance is fetched once with double-checked locking on a volatile field and shared by both
 * methods.
 */
package com.dravator.intelligentspeech.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TokenDataSave {

    public static final String SP_NAME = "token_save";
    private static volatile SharedPreferences mSharedPreferences;

    /**
     * The Context of the first call fixes the instance; volatile plus the second null check inside
     * the lock ensure only one is created and fully published.
     */
    private static void loadInstance(Context context) {
        if (mSharedPreferences == null) {
            synchronized (TokenDataSave.class) {
                if (mSharedPreferences == null) {
                    mSharedPreferences = context.getSharedPreferences(SP_NAME,
                            Context.MODE_PRIVATE);
                }
            }
        }
    }

    /**
     * Returns null when the key is absent or deserialization fails; the cast is unchecked, so
     * asking for the wrong T throws ClassCastException at the caller.
     */
    public static <T> T getDeviceData(Context c, String key) {
        loadInstance(c);
        String productBase64 = mSharedPreferences.getString(key, null);
        if (productBase64 == null)
            return null;

        byte[] base64Bytes = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        T t = null;
        try {
            ois = new ObjectInputStream(bais);
            t = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * An object that is not Serializable makes writeObject throw; the exception is printed and
     * false returned, and nothing is stored.
     */
    public static <T> boolean saveDeviceData(Context c, String key, T t) {
        loadInstance(c);
        // 使用IO将对象变为byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(t);
            // 将序列化后的对象进行Base64编码
            String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // apply writes asynchronously, so true means serialized and queued, not yet on disk.
            mSharedPreferences.edit().putString(key, productBase64).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
