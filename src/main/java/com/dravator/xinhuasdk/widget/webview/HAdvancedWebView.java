package com.dravator.xinhuasdk.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.HToast;

/**
 * System (android.webkit) web view with JavaScript and DOM storage on; Browsers opens links in an
 * outside browser.
 */
public class HAdvancedWebView extends WebView {

    public HAdvancedWebView(Context context) {
        super(context);
        init();
    }

    public HAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HAdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static class Browsers {

        private Browsers() {
        }

        /**
         * Opens the url with an app that can view it (a browser, or a download manager for files).
         * Shows a toast when there is none.
         */
        public static void openUrl(Activity context, String url) {
            if (context == null || url == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                HToast.show(R.string.xinhuasdk_no_browser);
            }
        }
    }
}
