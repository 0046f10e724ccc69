package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.pribevan.utils.LogUtils;

/**
 * Opens a page from a link: a route path ("/main/main") through ARouter, an http(s) address in the
 * app's web page, any other scheme with the app that handles it. An empty link opens nothing.
 */
public class JumpUtils {

    private JumpUtils() {
    }

    /**
     * @param pathRes a string resource holding a route path or link, e.g. R.string.main_activity_path
     */
    public static void activityJump(Context context, int pathRes) {
        if (context == null) {
            return;
        }
        activityJump(context, context.getString(pathRes));
    }

    public static void activityJump(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        if (link.startsWith("/")) {
            ARouter.getInstance().build(link).navigation(context);
        } else if (link.startsWith("http://") || link.startsWith("https://")) {
            WebLinkSkip.newBuilder(context).webUrl(link).followWebTitle(true).builder().toPage();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.log("no app opens " + link);
            }
        }
    }
}
