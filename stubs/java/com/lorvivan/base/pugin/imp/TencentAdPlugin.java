// Stand-in for the company's lorvivan plugin module (com.lorvivan.base.pugin, not in the sources or any registry): only the members this app calls.
package com.lorvivan.base.pugin.imp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The splash-ad plugin. No ad network is reachable here, so a load always ends, on the main
 * thread, in the "no ad / failed" callback and the splash goes on; no ad is ever loaded.
 */
public class TencentAdPlugin {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mAdLoaded;

    public TencentAdPlugin() {
    }

    /**
     * @param onDismiss called when a shown ad is closed
     * @param onLoaded  called when an ad is ready to show (then the caller calls showSplashAd)
     * @param onNoAd    called when no ad could be loaded
     */
    public void loadSplashAd(Activity activity, Function0<Unit> onDismiss, Function0<Unit> onLoaded,
                             final Function0<Unit> onNoAd) {
        mAdLoaded = false;
        if (onNoAd == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onNoAd.invoke();
            }
        });
    }

    public void showSplashAd(ViewGroup container) {
        if (!mAdLoaded) {
            throw new IllegalStateException("no splash ad loaded");
        }
    }
}
