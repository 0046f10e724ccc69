package com.dravator.testsupport;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * As in a real WebView, a "javascript:" URL runs in the page shown and leaves getUrl() at that
 * page (Robolectric's own shadow reports the script's URL). Registered for every test in
 * src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(WebView.class)
public class ShadowWebViewPage extends ShadowWebView {
    private String pageUrl;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url == null || !url.startsWith("javascript:")) {
            pageUrl = url;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected String getUrl() {
        return pageUrl;
    }
}
