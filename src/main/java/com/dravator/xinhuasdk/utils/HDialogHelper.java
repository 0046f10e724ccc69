package com.dravator.xinhuasdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.dravator.xinhuasdk.R;

/**
 * Describe: 常用对话框
 */
public class HDialogHelper {

    private HDialogHelper() {
    }

    /**
     * A loading dialog with a spinner and "加载中..." that the back key can cancel but a touch
     * outside cannot. The caller shows and dismisses it.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.xinhuasdk_loading));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
