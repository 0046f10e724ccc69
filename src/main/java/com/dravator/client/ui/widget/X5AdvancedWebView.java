package com.dravator.client.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.dravator.client.AppContextHolder;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/**
 * The web view of the client container (Tencent X5), with scripts and storage on. The hosting
 * fragment sets the clients itself and keeps its activity (weakly) and file-picker request code
 * here for them.
 */
public class X5AdvancedWebView extends WebView {

    public WeakReference<Activity> activityRef;
    public int requestCode;

    public X5AdvancedWebView(Context context) {
        super(context);
        AppContextHolder.init(context);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(0);
    }

    /**
     * Desktop layout: the page gets a wide viewport, shown zoomed out and zoomable. Off, it is laid
     * out for the phone's width.
     */
    public void setDesktopMode(boolean enabled) {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
        settings.setSupportZoom(enabled);
        settings.setBuiltInZoomControls(enabled);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Blocks loading images from the network (to show text first); false loads them.
     */
    public void setBlockNetworkImageEnabled(boolean blocked) {
        getSettings().setBlockNetworkImage(blocked);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }
}
