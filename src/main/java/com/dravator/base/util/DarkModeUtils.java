/*
 * Saves the chosen night mode (yes, no or follow system) in private SharedPreferences and applies
 * it through AppCompatDelegate. init restores the saved choice when the application starts. The
 * apply methods switch the default mode, recreate the given activity and save the choice.
 * applySystemMode follows the system's current mode and saves follow-system.
 */
package com.dravator.base.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * 夜间模式控制类
 *
 */

public class DarkModeUtils {

    /**
     * This string is both the SharedPreferences file name and the key of the int stored in that
     * file.
     */
    public static final String KEY_CURRENT_MODEL = "night_mode_state_sp";

    /**
     * AppCompatDelegate.MODE_NIGHT_YES .MODE_NIGHT_NO .MODE_NIGHT_FOLLOW_SYSTEM
     */
    public interface ModeEnum {
        /**
         * These values equal AppCompatDelegate's constants, so a saved mode can be passed straight
         * to setDefaultNightMode, as init does.
         */
        int MODE_NIGHT_YES = AppCompatDelegate.MODE_NIGHT_YES;
        int MODE_NIGHT_NO = AppCompatDelegate.MODE_NIGHT_NO;
        int MODE_FOLLOW_SYSTEM = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    public static boolean isDarkMode = false;

    private static int getNightModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY_CURRENT_MODEL, Context.MODE_PRIVATE);
        // With nothing saved yet, the mode defaults to following the system.
        return sp.getInt(KEY_CURRENT_MODEL, ModeEnum.MODE_FOLLOW_SYSTEM);
    }

    /**
     * 保存当前模式值
     */
    public static void setNightModel(Context context, int modeEnum) {
        SharedPreferences sp = context.getSharedPreferences(KEY_CURRENT_MODEL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_CURRENT_MODEL, modeEnum).apply();
    }

    /**
     * 按保存的模式初始化，跟随系统时按系统当前模式设置
     */
    public static void init(Application application) {

        int currModel = getNightModel(application);
        if (currModel == ModeEnum.MODE_FOLLOW_SYSTEM) {
            int uiMode = application.getResources().getConfiguration().uiMode;
            // Only the night bits of uiMode count. If they are neither NO nor YES, the default
            // night mode is left as it was.
            switch (uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }



        } else {
            AppCompatDelegate.setDefaultNightMode(currModel);
        }

    }

    //切换夜间模式
    public static void applyNightMode(AppCompatActivity activity) {
        applyNightMode(activity, false);
    }

    private static void applyNightMode(AppCompatActivity activity, boolean isSystem) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Recreating the activity reloads its resources in the new mode. isSystem true skips
        // saving, because applySystemMode saves follow-system itself afterwards.
        activity.recreate();
        if (!isSystem) {
            setNightModel(activity.getApplicationContext(), ModeEnum.MODE_NIGHT_YES);
        }
    }

    //切换白天模式
    public static void applyDayMode(AppCompatActivity activity) {
        applyDayMode(activity, false);
    }


    private static void applyDayMode(AppCompatActivity activity, boolean isSystem) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        activity.recreate();
        if (!isSystem) {
            setNightModel(activity.getApplicationContext(), ModeEnum.MODE_NIGHT_NO);
        }
    }

    //切换系统模式
    public static void applySystemMode(Application application, AppCompatActivity activity) {
        int uiMode = application.getResources().getConfiguration().uiMode;
        // currModel is the previously saved choice. A switch happens only when it differs from the
        // system's mode. A saved follow-system value differs from both, so the activity is
        // recreated in that case too.
        int currModel = getNightModel(application);

        switch (uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                if (currModel != ModeEnum.MODE_NIGHT_NO) {
                    applyDayMode(activity, true);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (currModel != ModeEnum.MODE_NIGHT_YES) {
                    applyNightMode(activity, true);
                }
                break;
        }
        // This is saved in every case, so the next init follows the system again.
        setNightModel(application, ModeEnum.MODE_FOLLOW_SYSTEM);
    }

    /**
     * 获取当前是否为夜间模式
     */
    public static boolean isDarkMode(Application application) {
         // Returns the static isDarkMode field as it stands; none of the mode-switching methods
         // here assign it.
         return isDarkMode;
    }

}
