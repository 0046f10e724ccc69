/*
 * Hands a pressed web image's url or data uri to the system share chooser as plain text. The
 * activity is held only weakly, so this handler never keeps a closed screen in memory, and a share
 * arriving after that screen is gone or finishing is dropped.
 */
package com.dravator.xinhuasdk.qrcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.dravator.xinhuasdk.R;

import java.lang.ref.WeakReference;

/**
 * Shares a web image's url as text through the system share sheet.
 */
public class DefaultWebImageShareEvent implements WebLongPressAction.CustomHandleShareEvent {

    private final WeakReference<Activity> mActivity;

    public DefaultWebImageShareEvent(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onPerformWebImageShare(String webImagePath) {
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(webImagePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, webImagePath);
        try {
            // When startActivity finds no activity to open, the ActivityNotFoundException is only
            // printed, so the share silently does nothing.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.xinhuasdk_share_image)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
