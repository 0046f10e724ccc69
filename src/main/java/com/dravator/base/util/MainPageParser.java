package com.dravator.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.base.path.MainPaths;

/**
 * Finds the ARouter path of the app's home page. An app names it in the string resource
 * main_activity_path; without one (or with an empty one) it is MainPaths.ACTIVITY_MAIN, "/main/main".
 */
public class MainPageParser {

    public static final String RES_MAIN_ACTIVITY_PATH = "main_activity_path";

    private MainPageParser() {
    }

    public static String parse(Context context) {
        if (context != null) {
            int id = context.getResources().getIdentifier(RES_MAIN_ACTIVITY_PATH, "string", context.getPackageName());
            if (id != 0) {
                String path = context.getString(id);
                if (!TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        }
        return MainPaths.ACTIVITY_MAIN;
    }
}
