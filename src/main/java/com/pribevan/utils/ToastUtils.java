package com.pribevan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, shown with the application context so they outlive the calling screen.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
