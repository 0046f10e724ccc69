/*
 * Wraps the X5 web view so that one Listener and optional caller clients both hear page events.
 * init installs InnerWebViewClient and InnerWebChromeClient on the base class, and after that the
 * overridden setters only store caller clients, which the inner clients call after notifying the
 * Listener. Link navigation passes through isPermittedUrl before any caller client sees it. A file
 * input runs openFileInput, which may wait on PermissionSupport, and then startFilePicker through
 * the stored fragment or activity. The host must pass its onActivityResult here so that
 * deliverFiles can answer and clear the pending upload callbacks.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.R;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * X5 (Tencent TBS) web view with the usual page plumbing:
 * <ul>
 * <li>a Listener told about page start, finish, errors, titles, progress, downloads and links to
 * hosts outside the permitted list (when that list is not empty such links are not loaded);</li>
 * <li>web view and chrome clients set by callers still get every call: the view keeps its own
 * clients and passes calls on to them;</li>
 * <li>file inputs open the system picker, after the PermissionSupport grants camera and storage,
 * and take the result through onActivityResult;</li>
 * <li>geolocation prompts are answered with setGeolocationEnabled;</li>
 * <li>scroll changes go to the IScrollChangeListener.</li>
 * </ul>
 * JavaScript and DOM storage are on.
 */
public class X5AdvancedWebView extends WebView {

    /**
     * Each callback comes from the inner clients or the download listener, and only while a
     * Listener is set; where a caller client also gets the event, the Listener is called first.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        /**
         * Gets a link whose host fails the permitted-host check; that link is not loaded, so
         * opening it elsewhere (for example with HAdvancedWebView.Browsers.openUrl) is up to the
         * implementer.
         */
        void onExternalPageRequest(String url);

        void onReceivedTitle(String title);

        void onProgressChanged(WebView webView, int progress);
    }

    /**
     * Asked before a file input opens the picker.
     */
    public interface PermissionSupport {
        /**
         * callResult(true) opens the picker and callResult(false) answers the page with no files;
         * if neither call is made, the page's file request stays open.
         */
        void requestCameraAndStoragePermission(RequestPermissionResult requestPermissionResult);
    }

    public interface RequestPermissionResult {
        void callResult(boolean granted);
    }

    public interface IScrollChangeListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Request code the picker is started with and that onActivityResult matches, so the host must
     * route results with this code to onActivityResult.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Held weakly so the view does not keep a finished host alive; when the referent is gone,
     * startFilePicker answers the page with no files.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<Fragment> mFragment;
    private Listener mListener;
    private PermissionSupport mPermissionSupport;
    private IScrollChangeListener mScrollChangeListener;
    /**
     * Caller clients stored by the overridden setters; while they are null, the inner clients give
     * their own default answers.
     */
    private WebViewClient mCustomWebViewClient;
    private WebChromeClient mCustomWebChromeClient;
    /**
     * Compared case-insensitively by isPermittedUrl; a duplicate entry changes nothing, because
     * the first match ends the loop.
     */
    private final List<String> mPermittedHostnames = new ArrayList<>();
    /**
     * Answer given to every page geolocation prompt; setGeolocationEnabled keeps it in step with
     * the web setting.
     */
    private boolean mGeolocationEnabled;
    /**
     * Pending callback of the older single-file chooser (openFileChooser); it receives at most one
     * Uri.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Pending callback of onShowFileChooser; it receives the whole Uri array or null.
     */
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;
    private int mRequestCodeFilePicker = REQUEST_CODE_FILE_PICKER;
    /**
     * Field values are only assigned after the base constructor returns, so this is false while
     * that constructor runs, and setter calls made then go straight to the base class. init sets
     * it before installing the inner clients, after which caller clients are only stored.
     */
    private boolean mClientsReady;

    public X5AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(0);
        mClientsReady = true;
        // Installed through super so that the overridden setters don't store the inner clients as
        // caller clients.
        super.setWebViewClient(new InnerWebViewClient());
        super.setWebChromeClient(new InnerWebChromeClient());
        // guessFileName builds a name from the URL, the Content-Disposition and the MIME type;
        // nothing is downloaded here, and the Listener decides what to do.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                mListener.onDownloadRequested(url, fileName, mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * Keeps an activity host for the picker and drops any fragment host, so the last setListener
     * call decides where picker results go.
     */
    public void setListener(Activity activity, Listener listener) {
        mActivity = activity == null ? null : new WeakReference<>(activity);
        mFragment = null;
        mListener = listener;
    }

    /**
     * Keeps a fragment host and drops any activity host; startFilePicker uses the fragment only
     * while it is still added.
     */
    public void setListener(Fragment fragment, Listener listener) {
        mFragment = fragment == null ? null : new WeakReference<>(fragment);
        mActivity = null;
        mListener = listener;
    }

    public void setPermissionSupport(PermissionSupport permissionSupport) {
        mPermissionSupport = permissionSupport;
    }

    public void setIScrollChangeListener(IScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    /**
     * Only links to these hosts (and their subdomains) load; others go to
     * Listener.onExternalPageRequest. An empty list permits every host.
     */
    public void addPermittedHostname(String hostname) {
        // Entries are matched against Uri.getHost, so an entry that includes a scheme, path or
        // port never matches.
        mPermittedHostnames.add(hostname);
    }

    public void clearPermittedHostnames() {
        mPermittedHostnames.clear();
    }

    /**
     * Full screen play of H5 video in the X5 core: standard (system style) full screen or the X5
     * page full screen, and whether the small floating window is allowed. Without the X5 core
     * (system web view) full screen goes through the chrome client's onShowCustomView.
     */
    public void setFullscreenH5VideoPlay(boolean standardFullScreen, boolean supportLiteWnd) {
        // Null when the X5 core is not in use, and then no video parameters are set.
        IX5WebViewExtension extension = getX5WebViewExtension();
        if (extension == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", standardFullScreen);
        data.putBoolean("supportLiteWnd", supportLiteWnd);
        data.putInt("DefaultVideoScreen", standardFullScreen ? 1 : 2);
        extension.invokeMiscMethod("setVideoParams", data);
    }

    public void setBlockNetworkImageEnabled(boolean blocked) {
        getSettings().setBlockNetworkImage(blocked);
    }

    public void setGeolocationEnabled(boolean enabled) {
        // Sets both the prompt answer and the web setting, so the page is told the same thing the
        // setting allows.
        mGeolocationEnabled = enabled;
        getSettings().setGeolocationEnabled(enabled);
    }

    /**
     * Loads an HTML document (UTF-8) without a base url.
     */
    public void loadHtml(String html) {
        // With no base url, relative links in the document have nothing to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Before init (that is, during the base constructor) the client goes to the base class
        // directly.
        if (!mClientsReady) {
            super.setWebViewClient(client);
            return;
        }
        // From here on the inner client stays installed and calls this one; passing null removes
        // the caller client.
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (!mClientsReady) {
            super.setWebChromeClient(client);
            return;
        }
        mCustomWebChromeClient = client;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers resume after the base resume, mirroring onPause, which pauses them before the
        // base pause.
        resumeTimers();
    }

    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    /**
     * Removes the view from its parent and destroys it; it can't be used afterwards.
     */
    public void onDestroy() {
        // Detached before destroy so that the parent holds no reference to a destroyed view.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        // Failures during teardown are printed and swallowed so that the host's own onDestroy can
        // finish.
        try {
            stopLoading();
            removeAllViews();
            destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the file picker result; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other codes belong to the host and are left alone.
        if (requestCode != mRequestCodeFilePicker) {
            return;
        }
        // A cancelled pick, an error result or an empty intent leaves this null, and deliverFiles
        // still answers the page with it so the file input is released.
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A multiple selection comes back as ClipData with one item per file, and a single
            // pick comes back as getData; for example, three photos picked give a Uri[3] built
            // from ClipData.
            if (intent.getClipData() != null) {
                int count = intent.getClipData().getItemCount();
                result = new Uri[count];
                for (int i = 0; i < count; i++) {
                    result[i] = intent.getClipData().getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                result = new Uri[]{intent.getData()};
            }
        }
        deliverFiles(result);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Answers both pending callbacks and then clears them, so each gets at most one value. The
     * old-style callback gets only the first Uri: a pick of two files gives it the first file and
     * gives the new-style callback both.
     */
    private void deliverFiles(Uri[] result) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(result != null && result.length > 0 ? result[0] : null);
            mFileUploadCallbackFirst = null;
        }
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(result);
            mFileUploadCallbackSecond = null;
        }
    }

    /**
     * An empty list or an empty url passes. Otherwise the host must equal an entry or end with a
     * dot plus that entry: with example.com permitted, m.example.com passes, but badexample.com
     * fails because the dot is required.
     */
    private boolean isPermittedUrl(String url) {
        if (mPermittedHostnames.isEmpty() || TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            // Non-hierarchical schemes (javascript:, data:, about:) stay in the page.
            return true;
        }
        // Both sides are lowercased with Locale.ROOT so that matching doesn't depend on the device
        // language.
        host = host.toLowerCase(Locale.ROOT);
        for (String permitted : mPermittedHostnames) {
            String p = permitted.toLowerCase(Locale.ROOT);
            if (host.equals(p) || host.endsWith("." + p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a PermissionSupport the picker waits for callResult, and a refusal answers the page
     * with no files; without one the picker opens at once.
     */
    private void openFileInput(String acceptType, boolean allowMultiple) {
        if (mPermissionSupport != null) {
            mPermissionSupport.requestCameraAndStoragePermission(granted -> {
                if (granted) {
                    startFilePicker(acceptType, allowMultiple);
                } else {
                    deliverFiles(null);
                }
            });
        } else {
            startFilePicker(acceptType, allowMultiple);
        }
    }

    private void startFilePicker(String acceptType, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A missing accept type widens the picker to any type; CATEGORY_OPENABLE asks only for
        // content that can be opened as a stream.
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(intent, getContext().getString(R.string.xinhuasdk_choose_file));
        // A fragment host is used only while it is added, so the result reaches its
        // onActivityResult; otherwise the activity is used, and with neither the page gets no
        // files at once.
        Fragment fragment = mFragment != null ? mFragment.get() : null;
        Activity activity = mActivity != null ? mActivity.get() : null;
        try {
            if (fragment != null && fragment.isAdded()) {
                fragment.startActivityForResult(chooser, mRequestCodeFilePicker);
            } else if (activity != null) {
                activity.startActivityForResult(chooser, mRequestCodeFilePicker);
            } else {
                deliverFiles(null);
            }
        } catch (Exception e) {
            // If starting the chooser throws, the page is still answered with no files, so its
            // file input doesn't stay pending.
            e.printStackTrace();
            deliverFiles(null);
        }
    }

    /**
     * Each method reports to the Listener first, where the Listener has a matching call, and then
     * to the caller client; without a caller client, the decision methods return false or null,
     * which leaves the web view to proceed on its own.
     */
    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The permitted-host check runs before the caller client, which therefore never sees
            // blocked links; returning true keeps the web view from loading them.
            if (!isPermittedUrl(url)) {
                if (mListener != null) {
                    mListener.onExternalPageRequest(url);
                }
                return true;
            }
            // Without a caller client this returns false, and the web view loads the url itself.
            return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mListener != null) {
                mListener.onPageStarted(url, favicon);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mListener != null) {
                mListener.onPageFinished(url);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mListener != null) {
                mListener.onPageError(errorCode, description, failingUrl);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onLoadResource(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Null lets the web view fetch the resource itself.
            return mCustomWebViewClient != null ? mCustomWebViewClient.shouldInterceptRequest(view, url) : null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return mCustomWebViewClient != null ? mCustomWebViewClient.shouldInterceptRequest(view, request) : null;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With no caller client the load is cancelled; otherwise the caller client decides by
            // calling proceed or cancel on the handler.
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                handler.cancel();
            }
        }
    }

    /**
     * Events go in the same order as in the view client: Listener first, then the caller client.
     * Full-screen video through onShowCustomView works only with a caller client, and returning
     * false from the JavaScript dialog methods leaves those dialogs to the web view's default
     * handling.
     */
    private class InnerWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mListener != null) {
                mListener.onProgressChanged(view, newProgress);
            }
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mListener != null) {
                mListener.onReceivedTitle(title);
            }
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            return mCustomWebChromeClient != null ? mCustomWebChromeClient.getVideoLoadingProgressView() : null;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mCustomWebChromeClient != null && mCustomWebChromeClient.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mCustomWebChromeClient != null && mCustomWebChromeClient.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mCustomWebChromeClient != null && mCustomWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mCustomWebChromeClient != null && mCustomWebChromeClient.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Answers at once without asking the user; false as the last argument means the answer
            // is not retained, so each prompt gets the current mGeolocationEnabled.
            callback.invoke(origin, mGeolocationEnabled, false);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // This older chooser takes a single Uri, so multiple selection is turned off.
            mFileUploadCallbackFirst = uploadMsg;
            openFileInput(acceptType, false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser that is still pending is answered with null before it is replaced, so the
            // page is not left waiting on it.
            if (mFileUploadCallbackSecond != null) {
                mFileUploadCallbackSecond.onReceiveValue(null);
            }
            mFileUploadCallbackSecond = filePathCallback;
            String acceptType = null;
            boolean multiple = false;
            if (fileChooserParams != null) {
                String[] types = fileChooserParams.getAcceptTypes();
                // One MIME type narrows the picker; several types or file extensions don't.
                if (types != null && types.length == 1 && types[0] != null && types[0].contains("/")) {
                    acceptType = types[0];
                }
                multiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
            }
            openFileInput(acceptType, multiple);
            // Returning true tells the web view that this view handles the chooser; deliverFiles
            // later calls filePathCallback.
            return true;
        }
    }
}
