/*
 * Turns a font-size setting of 1 to 4 into a WebView text zoom of 75, 100, 125 or 150 percent; any
 * other value falls back to 100. Two overloads apply the same mapping, one to the
 * com.tencent.smtt.sdk WebView and one to the platform WebView. A lazily created single instance
 * is also exposed.
 */
package com.dravator.main.mvp.utils;

import com.tencent.smtt.sdk.WebView;

public class TextSizeUtil {
    private static TextSizeUtil newsTemplateManager;

    private TextSizeUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static TextSizeUtil getInstance() {
        if (newsTemplateManager == null) {
            newsTemplateManager = new TextSizeUtil();
        }
        return newsTemplateManager;
    }

    /**
     * A null view does nothing. Setting 3 gives 125%, and a setting of 0 or 5 gives the default
     * 100%.
     */
    public static void settingFontSize(int currentSetting, WebView webView) {
        if (webView != null) {
            switch (currentSetting) {
                case 1:
                    webView.getSettings().setTextZoom(75);
                    break;

                case 2:
                    webView.getSettings().setTextZoom(100);
                    break;
                case 3:
                    webView.getSettings().setTextZoom(125);
                    break;

                case 4:
                    webView.getSettings().setTextZoom(150);
                    break;
                default:
                    webView.getSettings().setTextZoom(100);
                    break;
            }
        }
    }

    /**
     * Applies the same mapping to the platform WebView's settings.
     */
    public static void settingFontSize(int currentSetting, android.webkit.WebView webView) {
        if (webView != null) {
            switch (currentSetting) {
                case 1:
                    webView.getSettings().setTextZoom(75);
                    break;

                case 2:
                    webView.getSettings().setTextZoom(100);
                    break;
                case 3:
                    webView.getSettings().setTextZoom(125);
                    break;

                case 4:
                    webView.getSettings().setTextZoom(150);
                    break;
                default:
                    webView.getSettings().setTextZoom(100);
                    break;
            }
        }
    }
}
