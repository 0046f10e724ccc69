/*
 * Keeps the logged-in user in a static cache backed by device storage. setUserData writes the
 * cache, a stored login flag and the user object. getUserData returns the cache, or reloads the
 * stored object when the flag is set, so the user survives a process restart. Every profile getter
 * goes through getUserData and returns a fixed default when no user exists.
 */
package com.dravator.user;

import android.content.Context;

import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.utils.DataHelper;

public class UserUtils {

    /**
     * Process-wide cache; null means either logged out or not yet reloaded from storage.
     */
    private static UserData mUserData;

    public static boolean isLogin(Context context) {
        // True if the cache is filled or the stored flag is set, without loading the stored user.
        return mUserData != null || DataHelper.getBooleanSF(context, UserConstants.KEY_IS_LOGIN, false);
    }

    public static void setUserData(Context context, UserData userData) {
        // Passing null logs out: the cache is cleared and the flag is stored as false.
        mUserData = userData;
        DataHelper.setBooleanSF(context, UserConstants.KEY_IS_LOGIN, userData != null);
        DataHelper.saveDeviceData(context, UserConstants.KEY_USER_DATA, userData);
    }

    public static UserData getUserData(Context context) {
        if (mUserData != null) {
            return mUserData;
        } else if (DataHelper.getBooleanSF(context, UserConstants.KEY_IS_LOGIN, false)) {
            // Loads once and caches the result; if the load yields null, the cache stays empty and
            // the next call tries again.
            mUserData = (UserData) DataHelper.getDeviceData(context, UserConstants.KEY_USER_DATA);
            return mUserData;
        } else {
            return null;
        }
    }

    public static boolean isCommonUser(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            // With no user, the account counts as a common user.
            return true;
        } else {
            return userData.isCommonUser();
        }
    }

    public static String getUserName(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            return null;
        } else {
            return userData.getNickName();
        }
    }

    public static String getUserAvatar(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            return null;
        } else {
            return userData.getIcon();
        }
    }

    public static long getUserId(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            // -1 marks no user, since the return type is a primitive long.
            return -1;
        } else {
            return userData.getUserId();
        }
    }

    public static String getUserAccount(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            return null;
        } else {
            return userData.getAccount();
        }
    }

    public static String getUserPhone(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            return null;
        } else {
            return userData.getPhone();
        }
    }

    public static String getUserNickName(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            return null;
        } else {
            return userData.getNickName();
        }
    }

    public static int getUserSex(Context context) {
        UserData userData = getUserData(context);
        if (userData == null) {
            return 0;
        } else {
            return userData.getSex();
        }
    }
}
