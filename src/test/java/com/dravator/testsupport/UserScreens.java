package com.dravator.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * The user screens: a finger's tap, and a user logged in as the login screen leaves them.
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

    /** Logs in with a password through the app's own model (the token is kept) and stores the user. */
    public static UserData loggedIn(Application context, String account, String password) {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        BaseResponse<UserData> login = new LoginModel(component.repositoryManager(), component.gson(), context)
                .loginByPassword(account, password).blockingFirst();
        UserUtils.setUserData(context, login.getData());
        return login.getData();
    }
}
