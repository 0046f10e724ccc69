package com.dravator.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * The user screens: a finger's tap (on a view, or where the window shows it), a user logged in as
 * the login screen leaves them, and the third-party clients a sign-in goes through.
 */
public final class UserScreens {
    private UserScreens() {
    }

    /**
     * Waits out the app's 300 ms click throttle (ThrottleClickAspect, per view) and lets the main
     * looper run what the previous tap posted, then taps.
     */
    public static void tap(View view) {
        try {
            Thread.sleep(310); // the throttle reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // performClick() does not look at the enabled state; a finger does
        if (!view.isEnabled() || !view.performClick()) {
            throw new AssertionError("view " + view + " takes no tap (disabled or no listener)");
        }
        // ButterKnife's static "clicks enabled" flag comes back in a main-looper post, which a
        // test's end would drop, leaving the next test's ButterKnife clicks ignored
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger on the middle of the view where its window shows it: the tap goes to whatever is
     * drawn on top there, so a covered view does not get it.
     */
    public static void touch(View view) {
        touch(view, 0.5f, 0.5f);
    }

    /** A finger on the view at these fractions of its width and height, where its window shows it. */
    public static void touch(View view, float across, float down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("view " + view + " is not laid out");
        }
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() * down;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A third-party client app (e.g. WeChat's com.tencent.mm) installed on the device. */
    public static void installClient(Application context, String packageName) {
        PackageInfo client = new PackageInfo();
        client.packageName = packageName;
        client.applicationInfo = new ApplicationInfo();
        client.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(client);
    }

    /** WeChat installed and signed in to this account (name and openid), which its sign-in gives the app. */
    public static void weChatAccount(Application context, String name, String openId) {
        installClient(context, "com.tencent.mm");
        Account weChat = new Account(name, "com.tencent.mm");
        shadowOf(AccountManager.get(context)).addAccount(weChat);
        AccountManager.get(context).setUserData(weChat, "uid", openId);
    }

    /** Logs in with a password through the app's own model (the token is kept) and stores the user. */
    public static UserData loggedIn(Application context, String account, String password) {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        BaseResponse<UserData> login = new LoginModel(component.repositoryManager(), component.gson(), context)
                .loginByPassword(account, password).blockingFirst();
        UserUtils.setUserData(context, login.getData());
        return login.getData();
    }
}
