/*
 * Keeps a small pool of WebViews that have already loaded the local detail page, so a screen can
 * take a ready view instead of loading from scratch. preload schedules creation for when the
 * calling thread's message queue goes idle. Each created view is queued only after its page
 * signals through the JS bridge that it finished preloading. getWebView hands out a queued view
 * rebound to the caller's context, and clearAllWebViews destroys what remains. The queue is static
 * and shared by the single instance.
 */
package com.dravator.base.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.dravator.base.widget.web.weblink.JsInterface;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.util.LinkedList;
import java.util.Queue;

/**
 * @Description: WebView预加载器
 */
public class PreloadWebView {
    /**
     * The pool holds at most two ready views; any view finishing while the pool is full is
     * destroyed instead of queued.
     */
    private static final int CACHED_WEBVIEW_MAX_NUM = 2;
    private static final Queue<X5AdvancedWebView> mCachedWebViewQueue = new LinkedList<>();
    public static final String LOCAL_Detail_PAGE = "file:///android_asset/detail/detail.html";

    private static class Holder {
        private static final PreloadWebView INSTANCE = new PreloadWebView();
    }

    private PreloadWebView() {
    }

    public static PreloadWebView getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 预加载一个WebView并缓存到缓存池
     */
    public void preload() {
        // Returning false removes the idle handler after one run, so each preload call creates one
        // view.
        Looper.myQueue().addIdleHandler(() -> {
            createWebView();
            return false;
        });
    }

    /**
     * 创建一个WebView
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private X5AdvancedWebView createWebView() {
        // Wrapping the application context in a MutableContextWrapper lets the view be built with
        // no activity and later switched to one in getWebView.
        X5AdvancedWebView webView = new X5AdvancedWebView(new MutableContextWrapper(HBaseApplication.getInstance()));

        final JsInterface appJSBridge = new JsInterface();
        appJSBridge.addJsPreloadBinding(() -> {
            // Clearing the binding first makes this callback take effect only once per view.
            appJSBridge.addJsPreloadBinding(null);
            //页面预加载完成后回调，放入缓存队列
            if (mCachedWebViewQueue.size() < CACHED_WEBVIEW_MAX_NUM) {
                mCachedWebViewQueue.offer(webView);
            } else {
                // The destroy is posted to the main looper rather than run directly inside the
                // bridge callback.
                new Handler(Looper.getMainLooper()).post(webView::destroy);
            }
        });
        webView.addJavascriptInterface(appJSBridge, "appJSBridge");
        webView.setTag(appJSBridge);
        webView.loadUrl(buildLocalUrl());
        return webView;
    }

    /**
     * 创建本地Url地址
     */
    public String buildLocalUrl() {
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append(LOCAL_Detail_PAGE);
        return paramsBuilder.toString();
    }

    /**
     * 从预加载的缓存队列中取出可用的WebView
     */
    public X5AdvancedWebView getWebView(Context context) {
        if (!hasWebView()) {
            return null;
        }
        X5AdvancedWebView webView = mCachedWebViewQueue.poll();
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }

    /**
     * 判断预加载的缓存队列是否含有WebView实例
     */
    public boolean hasWebView() {
        return mCachedWebViewQueue != null && !mCachedWebViewQueue.isEmpty();
    }

    /**
     * 清理预加载的多个WebView实例
     */
    public void clearAllWebViews() {
        // Empties the queue and destroys each queued WebView.
        X5AdvancedWebView webView;
        while ((webView = mCachedWebViewQueue.poll()) != null) {
            webView.destroy();
        }
    }
}
