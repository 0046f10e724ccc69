/*
 * Persists small app settings in the default SharedPreferences: the current song id, a play
 * position, playback progress and mode, the splash-page URL and the night-mode flag. Each named
 * getter and setter forwards to an overloaded getAnyByKey or putAny, and the Java type of the
 * default or value picks the matching typed SharedPreferences call. Every call fetches the
 * preferences from the application instance again, so this class keeps no state of its own. Writes
 * are asynchronous, while reads see new values at once.
 */
package com.dravator.base.music.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravator.xinhuasdk.base.HBaseApplication;

import java.util.Set;

public class SPUtils {


    /**
     * Each key must be read with the same type it was written with, because a typed
     * SharedPreferences getter that meets a value of another type throws ClassCastException.
     */
    private static final String PLAY_POSITION = "play_position";
    private static final String MUSIC_ID = "music_id";
    private static final String POSITION = "position";
    private static final String PLAY_MODE = "play_mode";
    private static final String SPLASH_URL = "splash_url";
    private static final String NIGHT_MODE = "night_mode";

    /**
     * 获取播放位置
     */
    public static int getPlayPosition() {
        // -1 comes back until setPlayPosition has stored something, which keeps that case apart
        // from a saved 0.
        return getAnyByKey(PLAY_POSITION, -1);
    }

    public static void setPlayPosition(int position) {
        putAny(PLAY_POSITION, position);
    }

    /**
     * 获取当前歌曲ID
     *
     * @return
     */
    public static String getCurrentSongId() {
        return getAnyByKey(MUSIC_ID, "");
    }

    /**
     * 保存当前歌曲ID
     *
     * @param id
     */
    public static void saveCurrentSongId(String id) {
        putAny(MUSIC_ID, id);
    }

    /**
     * 获取当前歌曲进度 分钟+秒
     *
     * @return
     */
    public static long getPosition() {
        // The 0L literal makes this call resolve to the long overload; a plain 0 would call getInt
        // and throw ClassCastException on the long that savePosition writes.
        return getAnyByKey(POSITION, 0L);
    }

    /**
     * 保存当前歌曲进度 分钟+秒
     *
     * @param position
     */
    public static void savePosition(long position) {
        putAny(POSITION, position);
    }

    /**
     * 获取当前音乐播放模式
     *
     * @return
     */
    public static int getPlayMode() {
        return getAnyByKey(PLAY_MODE, 0);
    }

    /**
     * 保存当前音乐播放模式
     *
     * @param playMode
     */
    public static void savePlayMode(int playMode) {
        putAny(PLAY_MODE, playMode);
    }

    /**
     * 获取开屏页url
     *
     * @return
     */
    public static String getSplashUrl() {
        return getAnyByKey(SPLASH_URL, "");
    }

    /**
     * 保存开屏页url
     *
     * @param splashUrl
     */
    public static void saveSplashUrl(String splashUrl) {
        putAny(SPLASH_URL, splashUrl);
    }

    /**
     * 获取当前页面主题
     *
     * @return
     */
    public static boolean isNightMode() {
        return getAnyByKey(NIGHT_MODE, false);
    }

    /**
     * 保存应用当前主题
     */
    public static void saveNightMode(boolean isNightMode) {
        putAny(NIGHT_MODE, isNightMode);
    }


    // ============================================================================================
    // 常用数据类型 读写方法

    // boolean 读写
    public static boolean getAnyByKey(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Every putAny uses apply(). The new value is visible to reads at
     * once, but the disk write finishes later and its failure is not reported.
     */
    public static void putAny(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    // Float 读写
    public static float getAnyByKey(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public static void putAny(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    // int/Integer 读写
    public static int getAnyByKey(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putAny(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    // long 读写
    public static long getAnyByKey(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putAny(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    // Set<String> 读写
    public static void putAny(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    // String 读写
    public static String getAnyByKey(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * The default is returned as given when the key is absent, so a null default yields null.
     */
    public static Set<String> getAnyByKey(String key, Set<String> defValue) {
        return getPreferences().getStringSet(key, defValue);
    }

    public static void putAny(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 从 DefaultSharedPreferences 得到 SharedPreferences
     */
    private static SharedPreferences getPreferences() {
        // Looked up on every call from HBaseApplication.getInstance(), so any method here needs
        // that instance to exist already; the framework caches the preferences object, which keeps
        // repeated lookups cheap.
        return PreferenceManager.getDefaultSharedPreferences(HBaseApplication
                .getInstance());
    }
}
