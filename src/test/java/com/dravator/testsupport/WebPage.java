package com.dravator.testsupport;

import static org.robolectric.Shadows.shadowOf;

import com.dravator.base.widget.web.weblink.JsInterface;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric runs no JavaScript: these stand for the page in an X5 web view (which, without the
 * X5 core, wraps the system WebView that Robolectric shadows). ask() sends a request as a page
 * script does through the app's bridge; answer() ends the script the app last evaluated; titled()
 * reports the page's title.
 */
public final class WebPage {
    private WebPage() {
    }

    public static ShadowWebView of(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** window.appJSBridge.JSCallNative(json), as the page calls it. */
    public static void ask(WebView webView, String json) {
        ((JsInterface) of(webView).getJavascriptInterface(JsInterface.JS_INTERFACE_APP)).JSCallNative(json);
    }

    /** The page's title, as the engine reports it once the page has loaded. */
    public static void titled(WebView webView, String title) {
        of(webView).getWebChromeClient().onReceivedTitle((android.webkit.WebView) webView.getView(), title);
    }

    /** The value the page's script returns to the app's evaluateJavascript call. */
    public static void answer(WebView webView, String value) {
        of(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
    }
}
