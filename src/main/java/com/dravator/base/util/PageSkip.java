/*
 * Opens pages by ARouter route path, with optional login gating and optional result delivery.
 * Every navigation uses greenChannel, which skips ARouter interceptors. The login-gated methods
 * call a checkLogin variant first; if UserService reports no login, the login page opens instead
 * and the requested page is not opened afterwards. Fragment variants resolve the route themselves
 * and start a plain Intent from the fragment.
 */
package com.dravator.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;

import javax.annotation.Nonnull;

public class PageSkip {
    public static void startActivity(@Nonnull Context context, @Nonnull String pagePath) {
        startActivity(context, pagePath, null);
    }

    public static void startActivity(@Nonnull Context context, @Nonnull String pagePath, Bundle bundle) {
        startActivity(context, pagePath, bundle, null);
    }

    /**
     * onArrival runs only after the target has started, and only then is the given activity
     * finished with result code 0. A null activity just navigates, and a route that is not found
     * never reaches onArrival, so the activity stays open.
     */
    public static void startActivity(@Nonnull Context context, @Nonnull String pagePath, Bundle bundle, Activity activity) {
        ARouter.getInstance().build(pagePath)
                .with(bundle)
                .greenChannel()
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (activity != null) {
                            finishActivity(activity);
                        }
                    }
                });

    }

    public static void startActivityCheckLogin(Context context, String pagePath) {
        startActivityCheckLogin(context, pagePath, null);
    }

    public static void startActivityCheckLogin(Context context, String pagePath, Bundle bundle) {
        // A null path returns before the login check, so no login page opens either.
        if (pagePath == null) return;
        if (checkLogin(context)) {
            ARouter.getInstance().build(pagePath)
                    .with(bundle)
                    .greenChannel()
                    .navigation(context);
        }
    }

    public static void startActivityCheckLoginForResult(Activity activity, String pagePath, Bundle bundle, int requestCode) {
        if (pagePath == null) return;
        if (checkLoginForResult(activity, requestCode)) {
            ARouter.getInstance().build(pagePath)
                    .with(bundle)
                    .greenChannel()
                    .navigation(activity, requestCode);
        }
    }

    public static void startActivityCheckLoginForResult(Fragment fragment, String pagePath, Bundle bundle, int requestCode) {
        if (pagePath == null) return;
        if (checkLoginForResult(fragment, requestCode)) {
            Postcard postcard = ARouter.getInstance().build(pagePath)
                    .with(bundle)
                    .greenChannel();
            // completion fills in the destination class and extras for the path. ARouter's
            // navigation takes only an Activity for results, so the Intent is started from the
            // fragment to send onActivityResult back to it.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns true when the user is logged in. Otherwise it starts the login page and returns
     * false, which the callers here treat as a signal not to open the target.
     */
    public static boolean checkLogin(Context context) {
        if (!ARouter.getInstance().navigation(UserService.class).isLogin(context)) {
            ARouter.getInstance().build(getLoginPath()).greenChannel().navigation(context);
            return false;
        }
        return true;
    }

    /**
     * The login page is started from the fragment with the caller's requestCode, so the login
     * result arrives under the same code the target page would have used.
     */
    public static boolean checkLoginForResult(Fragment fragment, int requestCode) {
        if (!ARouter.getInstance().navigation(UserService.class).isLogin(fragment.getContext())) {
            Postcard postcard = ARouter.getInstance().build(getLoginPath()).greenChannel();
            LogisticsCenter.completion(postcard);
            fragment.startActivityForResult(new Intent(fragment.getActivity(), postcard.getDestination()), requestCode);
            return false;
        }
        return true;
    }

    public static boolean checkLoginForResult(Activity activity, int requestCode) {
        if (!ARouter.getInstance().navigation(UserService.class).isLogin(activity)) {
            ARouter.getInstance().build(getLoginPath()).greenChannel().navigation(activity, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Login route used by all three login checks.
     */
    private static String getLoginPath() {
        if ("youWen".equals("")) {
            return "/user/y/login";
        } else {
            return "/user/c/login";
        }
    }

    public static void startActivityForResult(Activity activity, String pagePath, Bundle bundle, int requestCode) {
        // A null activity or path is ignored without navigating.
        if (activity == null || pagePath == null) return;
        ARouter.getInstance().build(pagePath)
                .with(bundle)
                .greenChannel()
                .navigation(activity, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, String pagePath, Bundle bundle, int requestCode) {
        if (fragment == null || pagePath == null) return;
        Postcard postcard = ARouter.getInstance().build(pagePath)
                .with(bundle)
                .greenChannel();
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void finishActivity(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void finishActivity(Activity activity, int resultCode) {
        finishActivity(activity, resultCode, null);
    }

    /**
     * All finish overloads end here. A null activity is ignored, and the result is set before
     * finish so the caller's onActivityResult receives it.
     */
    public static void finishActivity(Activity activity, int resultCode, Intent data) {
        if (activity == null) return;
        activity.setResult(resultCode, data);
        activity.finish();
    }

    public static final String SKIP_POSITION = "SKIP_POSITION";
    public static final String SKIP_TYPE = "SKIP_TYPE";
    public static final String SKIP_MODE = "SKIP_MODE";
    public static final String SKIP_TITLE_BAR = "SKIP_TITLE_BAR";
    public static final String SKIP_PAGE_NUM = "SKIP_PAGE_NUM";
    public static final String SKIP_URL = "SKIP_URL";
    public static final String SKIP_ID = "SKIP_ID";
    public static final String SKIP_THIRD_ID = "SKIP_THIRD_ID";
    public static final String SKIP_DATA = "SKIP_DATA";

}
