/*
 * Shows a web page in an X5 WebView inside a fragment and receives the page's script calls through
 * ClientCallback. onAttach stores the context and onCreateView inflates rootView. onViewCreated
 * then takes a WebView from WebViewPool (the shared instance in instance mode, a pooled one
 * otherwise, or a new one), adds it to rootView, extends its user agent and wires both clients and
 * the "jsInterface" bridge to this fragment. loadUrl and ryLogin move onto the UI thread before
 * they touch the view. onDestroy either blanks and returns the shared view or destroys the private
 * one.
 */
package com.dravator.client.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.dravator.client.ActivityUtils;
import com.dravator.client.ClientWebChromeClient;
import com.dravator.client.ClientWebViewClient;
import com.dravator.client.DisplayUtils;
import com.dravator.client.GeoPermissionHelper;
import com.dravator.client.OnProgressChangedListener;
import com.dravator.client.TextBuilder;
import com.dravator.client.auto.AutoLoginParams;
import com.dravator.client.bridge.ClientCallback;
import com.dravator.client.bridge.ClientJsInterface;
import com.dravator.client.log.Logger;
import com.dravator.client.ui.listener.OnReceiveWebTitleListener;
import com.dravator.client.ui.widget.X5AdvancedWebView;
import com.dravator.client.utils.WebViewPool;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Subclasses must supply getUserAgent, getUrl and doLogin; the other hooks have empty or plain
 * default bodies they may override.
 */
@NBSInstrumented
public abstract class AbsBaseFragment extends AbsBaseFragmentKt implements ClientCallback {

    /**
     * Inflated in onCreateView; onViewCreated adds the WebView to it, and in instance mode
     * onDestroy removes the view from it again.
     */
    public ViewGroup rootView;

    /**
     * Null before onViewCreated and again after a non-instance onDestroy; in instance mode it is
     * the pool's shared view and is never destroyed here.
     */
    public X5AdvancedWebView webView;

    /**
     * Saved through setGeoOrigin and setGeoCallback and passed on to the permission request in the
     * next onResume that finds pendingLoad set.
     */
    public String geoOrigin;
    public GeolocationPermissionsCallback geoCallback;

    /**
     * Stays null if onViewCreated ran while the fragment had no activity or was not added; helpers
     * read it through getContentRoot.
     */
    public ViewGroup contentRoot;

    /**
     * The full-screen view and its callback are set and read through the static accessors below.
     */
    public View customView = null;

    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Set in onAttach; loadUrl and ryLogin reach the UI thread only when it is an Activity, and
     * onResume and onDestroy cast it to Activity.
     */
    public Context context;

    public OnReceiveWebTitleListener webTitleListener;

    /**
     * onViewCreated reassigns this from isUseInstanceMode(), so a subclass override of that method
     * decides the mode rather than this initial false.
     */
    public boolean isUseInstanceMode = false;

    /**
     * markPendingLoad sets pendingLoad, and the next onResume clears it and asks for geolocation
     * permission; pageLoaded turns true when that request's completion function runs, and
     * isPageLoaded reads it.
     */
    public boolean pendingLoad;
    public boolean pageLoaded;

    /**
     * In instance mode onDestroy loads instanceEmptyUrl into the shared view before returning it;
     * a fragment may change the URL, and an empty value skips that load.
     */
    public static final String PATH_EMPTY_PAGE = "file:///android_asset/o2o/empty.html";
    public String instanceEmptyUrl = PATH_EMPTY_PAGE;

    /**
     * 追加到该webview的useragent中的值
     *
     * @return String-追加到 WebView UserAgent 中的值
     */
    @Keep
    public abstract String getUserAgent();

    /**
     * 获取当前页面的URL地址
     *
     * @return String-当前页面的URL
     */
    @Keep
    abstract public String getUrl();

    /**
     * 在当前 WebView 控件中加载 URL
     *
     * @param url String-需要加载的URL地址
     */
    @Override
    public void loadUrl(String url) {
        Logger.debug("loadUrl : " + url);
        // On the main thread the URL loads at once; from another thread it is posted to the
        // activity, and when the context is not an Activity the call is dropped.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadUrlInView(url);
        } else if (context instanceof Activity) {
            ((Activity)context).runOnUiThread(() -> loadUrlInView(url));
        }
    }

    /**
     * 执行登录
     *
     * @param loginParams 登录参数
     */
    @Keep
    abstract public void doLogin(AutoLoginParams loginParams);

    /**
     * 页面加载完成该方法
     *
     * @param title String-当前页面的标题值
     */
    @Keep
    public void onPageFinished(String title) {

    }

    /**
     * JS 调用 native
     *
     * @param cmd  String-需要调用的方法名
     * @param param String-参数
     */
    @Keep
    public void jsCallNative(String cmd, String param) {

    }

    /**
     * 设置当前页面的进度监听器
     *
     * @param onProgressChangedListener
     *         OnProgressChangedListener 委托实现
     */
    @Keep
    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {

    }

    /**
     * 设置当前页面的标题监听器
     *
     * @param onReceivedTitleListener
     *         OnReceiveWebTitleListener 委托实现
     */
    @Keep
    public void setOnReceiveWebTitleListener(OnReceiveWebTitleListener onReceivedTitleListener) {
        this.webTitleListener = onReceivedTitleListener;
    }

    /**
     * 返回当前的 WebView 对象
     *
     * @return X5AdvancedWebView WebView对象
     */
    @Keep
    public X5AdvancedWebView getWebView() {
        return webView;
    }

    /**
     * 该 Fragment 是否支持复用多页面
     *
     * @return boolean
     */
    @Keep
    public boolean isUseInstanceMode() {
        return isUseInstanceMode;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This context backs the UI-thread hops, the pool lookups, the user agent's status bar
        // height and the scan intent in subclasses.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The layout is inflated without attaching to the container; the instrumentation session
        // calls around it bracket view creation.
        rootView = (ViewGroup) inflater.inflate(com.dravator.client.R.layout.client_fragment_local_life, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //获取屏幕跟视图，用于显示WebChromeClient中的全屏视频
        if (getActivity() != null&&isAdded()) {
            contentRoot = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // A view left from an earlier view of this fragment is torn down before a new one is taken.
        if (webView != null && !isUseInstanceMode) {
            // The old view is detached first, then its clients and activityRef are cleared so the
            // destroyed view keeps no reference to this fragment or its activity.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.activityRef = null;
            webView.destroy();
            webView = null;
        }

        // The mode is read through the overridable method on each view creation; the pool choice
        // below and the onPause and onDestroy paths all depend on it.
        isUseInstanceMode = isUseInstanceMode();
        //尝试拿一个已有的InstanceWebView
        if (isUseInstanceMode) {
            // The instance-mode lookup and poll may both return null, in which case a new view is
            // built just below.
            webView = WebViewPool.getInstance().getInstanceWebView(context);
        } else {
            webView = WebViewPool.getInstance().poll(context);
        }

        if (webView == null) {
            webView = new X5AdvancedWebView(context);
        }
        // -1 is MATCH_PARENT for both width and height, so the view fills rootView.
        rootView.addView(webView, new ViewGroup.LayoutParams(-1, -1));

        // This needs webView to be set, so it runs only after the view is obtained;
        // AbsClientFragment overrides it to add a theme entry.
        setUserAgent();

        webView.setDesktopMode(false);
        webView.setBlockNetworkImageEnabled(true);
        webView.setGeolocationEnabled(true);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The activity is held weakly, so a pooled or shared view that outlives this fragment
            // does not keep the activity alive.
            webView.activityRef = new WeakReference<>(activity);
        } else {
            webView.activityRef = null;
        }
        webView.requestCode = 51426;

        // Both clients and the bridge named "jsInterface" are constructed with this fragment, so
        // page events and script calls come back to its ClientCallback methods.
        webView.setWebViewClient(new ClientWebViewClient(this));
        webView.setWebChromeClient(new ClientWebChromeClient(this));

        webView.addJavascriptInterface(new ClientJsInterface(this), "jsInterface");

    }

    private void loadUrlInView(String url){
        // Requests that arrive before onViewCreated, or after onDestroy destroyed a private view,
        // are ignored.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    //1.将js 返回的值反序列化成 Bean 对象
    //2.执行登录
    @Override
    public void ryLogin(String loginJson) {
        // The JSON is parsed with Gson into AutoLoginParams on the UI thread and passed to
        // doLogin; when the context is not an Activity nothing runs.
        if (context instanceof Activity) {
            ((Activity)context).runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    AutoLoginParams loginParams = new Gson().fromJson(loginJson, AutoLoginParams.class);
                    Logger.info(TextBuilder.of("ryLogin callback: ").append(loginParams.toString()).toString());
                    doLogin(loginParams);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

    }

    @Override
    @Keep
    public void onLazyLoadResume() {
        // Reloads the subclass's getUrl through loadUrl, so the thread check there applies.
        loadUrl(this.getUrl());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // The view is resumed and WebViewPool.add is given the application; a pending geolocation
        // request then runs once, because the flag is cleared before the request starts.
        webView.onResume();
        WebViewPool.getInstance().add(((Activity)this.context).getApplication());
        if (pendingLoad) {
            pendingLoad = false;
            GeoPermissionHelper.requestGeoPermission(this, geoOrigin, geoCallback, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    pageLoaded = true;
                    return null;
                }
            });
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        // Only private views are paused; a shared instance-mode view is left running.
        if (!isUseInstanceMode) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The shared view is blanked, detached from rootView and handed back through
            // recyclerInstanceWebView instead of destroyed; after either branch, WebViewPool.add
            // is called with the application before super.onDestroy.
            if (isUseInstanceMode) {
                if (!TextUtils.isEmpty(instanceEmptyUrl)) {
                    webView.loadUrl(instanceEmptyUrl);
                }
                rootView.removeView(webView);
                WebViewPool.getInstance().recyclerInstanceWebView();
            } else {
                // Each detach step has its own try, so a missing parent (the cast of null throws)
                // or a failing removeAllViews does not skip the teardown below.
                try {
                    ((ViewGroup)webView.getParent()).removeView(webView);
                } catch (Exception ignored) {

                }

                try {
                    webView.removeAllViews();
                } catch (Exception ignored) {

                }

                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.activityRef = null;
                webView.destroy();
                webView = null;
            }
        }  WebViewPool.getInstance().add(((Activity)this.context).getApplication());

        super.onDestroy();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after stepping back in page history; false leaves the back press to the
        // caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * set user agent, suffix allows app to define there own user agent
     */
     public void setUserAgent() {
        // Returns early when the string already contains getUserAgent(), so calling it again on a
        // reused view adds nothing. Otherwise, with a suffix "App/1" and a status bar of 24, the
        // result is "<ua> App/1 statusBarHeight/24 DV/2".
        String ua = webView.getSettings().getUserAgentString();
        if (!TextUtils.isEmpty(ua) && ua.contains(getUserAgent())) {
            return;
        }

        int statusBarHeight =  DisplayUtils.getStatusBarHeight(ActivityUtils.getActivity(this.context));
        ua = ua + " " + getUserAgent() + " statusBarHeight/" + statusBarHeight + " DV/" + 2;
        webView.getSettings().setUserAgentString(ua);
    }


    /**
     * These static helpers read and write the state of the fragment they are given, not of this
     * instance.
     */
    public static void markPendingLoad(AbsBaseFragment fragment) {
        fragment.pendingLoad = true;
    }

    public WebResourceResponse shouldInterceptWebViewRequest(WebView view, String url, WebResourceResponse response) {
        // By default the client's response passes through unchanged; a subclass can override this
        // to supply its own.
        return response;
    }

    public static boolean isPageLoaded(AbsBaseFragment fragment) {
        return fragment.pageLoaded;
    }
    public static View getCustomView(AbsBaseFragment fragment) {
        return fragment.customView;
    }

    public static void setCustomView(AbsBaseFragment fragment, View v) {
        fragment.customView = v;
    }

    public static void setCustomViewCallback(AbsBaseFragment fragment, IX5WebChromeClient.CustomViewCallback cb) {
        fragment.customViewCallback = cb;
    }

    public static IX5WebChromeClient.CustomViewCallback getCustomViewCallback(AbsBaseFragment fragment) {
        return fragment.customViewCallback;
    }

    public static void setGeoOrigin(AbsBaseFragment fragment, String origin) {
        fragment.geoOrigin = origin;
    }

    public static void setGeoCallback(AbsBaseFragment fragment, GeolocationPermissionsCallback cb) {
        fragment.geoCallback = cb;
    }

    public static ViewGroup getContentRoot(AbsBaseFragment fragment) {
        return fragment.contentRoot;
    }

    public static OnProgressChangedListener getOnProgressChangedListener(AbsBaseFragment fragment) {
        return null;
    }

    public static OnReceiveWebTitleListener getWebTitleListener(AbsBaseFragment fragment) {
        return fragment.webTitleListener;
    }
}
