/*
 * Keeps ready-made X5AdvancedWebView instances in two stores. A static queue holds spare views and
 * is refilled one view per idle pass of the caller's looper, up to two; poll drains it. One
 * long-lived view can be preloaded with a URL and handed out again and again. Every view is built
 * on a MutableContextWrapper, so its base context is switched to the caller's context on hand-out
 * and back to the application context on recycling.
 */
package com.dravator.client.utils;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.text.TextUtils;

import com.dravator.client.ui.widget.X5AdvancedWebView;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 预加载 webView
 */
public class WebViewPool {

    /**
     * 最多缓存 2 个 webView 实例
     */
    private static final int CACHED_WEBVIEW_MAX_NUM = 2;
    private static final Queue<X5AdvancedWebView> mCachedWebViewQueue = new LinkedList<>();
    /**
     * Created lazily on first request and never cleared, so later callers receive the same view,
     * including whatever page it last loaded.
     */
    private X5AdvancedWebView instanceWebView;

    private void createWebView(Context context) {
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(context);
        //每次创建都是新的webview
        X5AdvancedWebView webView = new X5AdvancedWebView(mutableContextWrapper);
        //把 webview 放在一个容器里。
        mCachedWebViewQueue.add(webView);
    }

    public static WebViewPool getInstance() {
        return WebViewPoolHolder.INSTANCE;
    }

    private void initInstanceWebView(Context context) {
        if (instanceWebView != null) {
            return;
        }

        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(context);
        //每次创建都是新的webview
        instanceWebView = new X5AdvancedWebView(mutableContextWrapper);
    }

    /**
     * Must run on a thread with a Looper. The idle handler returns false, so it runs once and adds
     * at most one view. With an empty queue, two add() calls yield two views and a third creates
     * nothing.
     */
    public void add(Application application) {
        // 主线程空闲时补充缓存
        Looper.myQueue().addIdleHandler(() -> {
            if (mCachedWebViewQueue.size() < CACHED_WEBVIEW_MAX_NUM) {
                createWebView(application);
            }
            return false;
        });
    }

    public X5AdvancedWebView getInstanceWebView(Context context) {
        initInstanceWebView(context);
        ((MutableContextWrapper) instanceWebView.getContext()).setBaseContext(context);
        return instanceWebView;
    }

    public boolean hasWebView() {
        return mCachedWebViewQueue != null && !mCachedWebViewQueue.isEmpty();
    }

    public X5AdvancedWebView poll(Context context) {
        // Returns null on an empty queue, and nothing here replaces the taken view; add() must run
        // again to refill.
        if (!hasWebView()) {
            return null;
        }
        X5AdvancedWebView webView = mCachedWebViewQueue.poll();
        if (webView == null) {
            return null;
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }


    /**
     * @param url              预加载的地址
     * @param userAgentSuffix webView的系统UA后拼接的自定义 UA 字符串
     */
    public void preloadInstanceWebView(Context context, String url, String userAgentSuffix) {
        // Preloading uses the same view that getInstanceWebView returns, so a later call there
        // gets the page that is already loading.
        initInstanceWebView(context);
        //webView的系统UA后拼接自定义 UA 字符串
        String originUA = instanceWebView.getSettings().getUserAgentString();
        // The contains check keeps the suffix from being appended twice: UA "X" with suffix "s"
        // becomes "X s" on the first call and stays so on the next.
        if (TextUtils.isEmpty(originUA) || !originUA.contains(userAgentSuffix)) {
            originUA = originUA + " " + userAgentSuffix;
            instanceWebView.getSettings().setUserAgentString(originUA);
        }
        instanceWebView.loadUrl(url); // 预加载 URL
    }

    public void recyclerInstanceWebView() {
        if (instanceWebView == null) {
            return;
        }
        // 回收时，还原为 ApplicationContext
        MutableContextWrapper context = ((MutableContextWrapper) instanceWebView.getContext());
        // Only the base context is reset; the view and its loaded page stay in place for reuse.
        context.setBaseContext(context.getApplicationContext());
    }

    private WebViewPool() {
    }

    /**
     * The holder class is initialized on the first getInstance() call, and JVM class
     * initialization runs that creation once.
     */
    public static final class WebViewPoolHolder {
        /**
         * lazy 单例
         */
        public static final WebViewPool INSTANCE = new WebViewPool();
    }
}
