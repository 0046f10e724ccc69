/*
 * Shows toasts from static calls with no Context argument, using the application instance as the
 * context. Each public method resolves its text, and the work that creates and shows a Toast is
 * then routed through runOnMain, which runs at once on the main thread and otherwise posts to it.
 * The single static sToast is touched only inside that main-thread work, and each new toast first
 * cancels it, so at most one toast from this class is shown at a time.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * Describe: 全局 Toast
 * <p>
 * Static and without a Context argument: it uses the application from
 * HBaseApplication.getInstance(). Calls from any thread are posted to the main thread. A new toast
 * cancels the one still showing. Empty texts and a missing application show nothing.
 */
public class HToast {

    /**
     * Bound to the main looper when the class loads, so posting works from any thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The toast most recently shown, so the next call can cancel it; null once cancelled.
     */
    private static Toast sToast;

    private HToast() {
    }

    /**
     * Same as showShort.
     */
    public static void show(@StringRes int resId) {
        showShort(resId);
    }

    public static void show(String text) {
        showShort(text);
    }

    /**
     * The string is resolved on the calling thread; without an application nothing is shown.
     */
    public static void showShort(@StringRes int resId) {
        Context context = getContext();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes int resId) {
        Context context = getContext();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * A short toast with the icon above the text, centred on the screen.
     */
    public static void showIcon(@DrawableRes int iconRes, String text) {
        runOnMain(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Runs on the main thread, so sToast is read and replaced there only.
            cancel();
            // Used to turn dp into pixels: the 16 dp padding is 48 px at density 3.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * density);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#CC000000"));
            bg.setCornerRadius(8 * density);
            layout.setBackground(bg);
            // A resource id of 0 means no icon.
            if (iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconRes);
                layout.addView(icon);
            }
            // With no text and no icon the toast still shows, as an empty rounded box.
            if (!TextUtils.isEmpty(text)) {
                TextView tv = new TextView(context);
                tv.setText(text);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(15);
                tv.setGravity(Gravity.CENTER);
                // The 8 dp gap above the text is added only when an icon is above it.
                tv.setPadding(0, iconRes != 0 ? (int) (8 * density) : 0, 0, 0);
                layout.addView(tv);
            }
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Stored before showing so a later call can cancel this custom toast too.
            sToast = toast;
            toast.show();
        });
    }

    private static void show(String text, int duration) {
        // Checked on the calling thread, so empty text never posts anything to the main thread.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            cancel();
            sToast = Toast.makeText(context, text, duration);
            sToast.show();
        });
    }

    private static void cancel() {
        // Must run on the main thread; both callers call it inside runOnMain.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static Context getContext() {
        // Null when the application isn't available, which every caller checks before use.
        return HBaseApplication.getInstance();
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs synchronously, before this call returns; from other
        // threads it runs later, in order of posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
