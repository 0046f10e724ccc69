/*
 * Shows a web page in an X5 WebView, loaded from a URL or an HTML string, or taken over from a
 * preloaded WebView, and connects the page's JavaScript to native features through a JsInterface.
 * newInstance writes the options into a Bundle that initBundle reads back; initWidget wires the JS
 * bridge and the WebViewClient, then initData picks one of three loading modes from the activity's
 * WebLinkActivityBridge. JS requests arrive in callback and are dispatched on the UI thread: play
 * an inline video laid over the WebView, open an image viewer, hand out the login token, or pass
 * the entity back to the page. A speech-synthesis listener keeps isReading and isVoicePause in
 * step with the engine and reports them to the bridge. The bridge must be set before the view is
 * built, or every preload check answers false.
 */
package com.dravator.base.widget.web.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.base.R;
import com.dravator.base.base.BaseConstants;
import com.dravator.base.config.GlobalConfiguration;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.base.widget.web.PreloadWebView;
import com.dravator.base.widget.web.weblink.JsEntity;
import com.dravator.base.widget.web.weblink.JsInterface;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.base.widget.web.weblink.params.BaseJsTokenParam;
import com.dravator.base.widget.web.weblink.params.JsPhotoData;
import com.dravator.base.widget.web.weblink.params.JsUserData;
import com.dravator.base.widget.web.weblink.params.JsVideoInfo;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechEntity;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.intelligentspeech.speechSynthesizer.listener.SpeechSynthesiezrListener;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.qrcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.MD5;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebLinkFragment<P extends IPresenter> extends HBaseX5WebViewPreLoadFragment<P> implements OnRefreshLoadMoreListener, JsInterface.JsInterfaceCallback {
    /**
     * Prefix of the video play tag built in getVideoPlayTag, so this fragment's videos can be told
     * apart in the shared GSYVideoManager.
     */
    public static final String TAG = WebLinkFragment.class.getSimpleName();

    /**
     * Appended to the WebView's user agent; the leading space keeps it a separate token from the
     * existing string.
     */
    public static final String WAP_USER_AGENT = " xycmApp";
    public static final String BUNDLE_KEY_WAP_LOAD_URL = "BUNDLE_KEY_WAP_LOAD_URL";
    public static final String BUNDLE_KEY_WAP_CONTENT = "BUNDLE_KEY_WAP_CONTENT";
    public static final String BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR = "BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR";
    public static final String BUNDLE_KEY_NEED_WAP_REFRESH = "BUNDLE_KEY_NEED_WAP_REFRESH";
    public static final String BUNDLE_KEY_NEED_OPEN_NEW = "BUNDLE_KEY_NEED_OPEN_NEW";
    private String mWapLoadUrl;
    private String mWapContent;
    private boolean mShowWapBottomBar;
    private boolean mNeedOpenNew;
    private boolean mNeedRefresh;
    private WebLinkActivityBridge activityBridge;
    /**
     * Written from speech-listener callbacks, and onSpeekFinish runs on the speech player's
     * thread, so it may change off the UI thread.
     */
    private boolean isReading = false;
    private boolean needTitleBar;
    private String title;

    /**
     * Starts as the load URL and is replaced with the URL of each page that finishes loading;
     * currentUrl returns it once the view exists.
     */
    private String mWebCurrentLinkUrl;
    private String mCurrentTitle;
    private JsInterface mJsInterface;
    private CommonVideoPlayer mPlayer;
    private boolean isVoicePause = false;

    /**
     * No title bar, null title, empty HTML content and every flag false.
     */
    public static WebLinkFragment newInstance(String url) {
        return newInstance(url, false, null);
    }

    public static WebLinkFragment newInstance(String url, boolean needTitleBar, String title) {
        return newInstance(url, "", false, false, false, needTitleBar, title);
    }

    /**
     * The title-bar flag and the title go under the literal keys "SKIP_TITLE_BAR" and "SKIP_DATA",
     * which initBundle reads back under the same names.
     */
    public static WebLinkFragment newInstance(String linkUrl, String wapContent, boolean showWapBottom, boolean needRefresh, boolean needOpenNew, boolean needTitleBar, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WAP_LOAD_URL, linkUrl);
        bundle.putString(BUNDLE_KEY_WAP_CONTENT, wapContent);
        bundle.putBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, showWapBottom);
        bundle.putBoolean(BUNDLE_KEY_NEED_OPEN_NEW, needOpenNew);
        bundle.putBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, needRefresh);
        bundle.putBoolean("SKIP_TITLE_BAR", needTitleBar);
        bundle.putString("SKIP_DATA", title);
        WebLinkFragment fragment = new WebLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_x5_preload_webview;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // With a null bundle every field keeps its default: null strings and false flags.
        if (savedInstanceState != null) {
            mWapLoadUrl = savedInstanceState.getString(BUNDLE_KEY_WAP_LOAD_URL);
            mWapContent = savedInstanceState.getString(BUNDLE_KEY_WAP_CONTENT);
            mShowWapBottomBar = savedInstanceState.getBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, false);
            mNeedOpenNew = savedInstanceState.getBoolean(BUNDLE_KEY_NEED_OPEN_NEW, false);
            mNeedRefresh = savedInstanceState.getBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, false);
            needTitleBar = savedInstanceState.getBoolean("SKIP_TITLE_BAR", false);
            title = savedInstanceState.getString("SKIP_DATA");
            // Seeds the current URL and title so currentUrl and currentTitle have a value before
            // the first page finishes or the first title arrives.
            mWebCurrentLinkUrl = mWapLoadUrl;
            mCurrentTitle = title;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (needTitleBar) {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.setTitle(title);
            mTitleBar.setTitleBarBackgroundRes(ContextCompat.getColor(mContext, R.color.all_transparent));
        }
        ProgressBar pb = findViewById(R.id.progressBarWeb);

        // A ClipDrawable shows the share of its colour given by its level, out of 10000. Starting
        // at 10000 shows the full theme colour, which the ProgressBar then clips by progress.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(BaseUtils.getThemeColor(mContext)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        pb.setProgressDrawable(d);
        d.setLevel(10000);
        // A preloaded WebView carries its JsInterface as its tag. That interface is rebound to
        // this activity and fragment instead of registering a second one under the same bridge
        // name.
        if (isUsePreLoadWebView() && mWebView.getTag() instanceof JsInterface) {
            mJsInterface = (JsInterface) mWebView.getTag();
            mJsInterface.addContextBinding(getActivity(), this);
        } else {
            mJsInterface = new JsInterface(mContext, this);
            // The local detail page asks for its article (getNewsContent) here as in a preloaded
            // WebView; the request comes on the bridge's thread.
            mJsInterface.addJsPreloadBinding(() -> {
                Activity activity = getActivity();
                if (activityBridge != null && activity != null) {
                    // requestSubmitDataToJs is posted to the UI thread and skipped if the fragment
                    // has lost its activity or has no bridge.
                    activity.runOnUiThread(activityBridge::requestSubmitDataToJs);
                }
            });
            mWebView.addJavascriptInterface(mJsInterface, "appJSBridge");
        }
        setShowBottom(mShowWapBottomBar);
        mWebView.setGeolocationEnabled(true);
        // With mNeedOpenNew set, http and https links open in a new web page that follows the page
        // title. Returning true keeps this WebView where it is; every other link returns false and
        // loads in place.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNeedOpenNew && URLUtil.isNetworkUrl(url)) {
                    WebLinkSkip.newBuilder(mContext)
                            .webUrl(url)
                            .followWebTitle(true).builder().toPage();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The URL is recorded before the base handling runs, so the forward and back
                // buttons update against the page that just finished.
                mWebCurrentLinkUrl = url;
                super.onPageFinished(webView, url);
                changeWapForwardOrBackButtonStatus();
            }
        });
    }

    /**
     * Adds the suffix to whatever user agent the settings hold at that moment; it runs from
     * loadWebViewUrl in the direct-load mode.
     */
    private void setUserAgent() {
        String ua = mWebView.getSettings().getUserAgentString();
        ua += WAP_USER_AGENT;
        mWebView.getSettings().setUserAgentString(ua);
    }

    /**
     * Null or empty URLs are ignored.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * When both the URL and the HTML content are non-empty, both loads are issued, the URL first
     * and the content second.
     */
    private void loadWebViewUrl() {
        setUserAgent();
        if (!TextUtils.isEmpty(mWapLoadUrl)) {
            mWebView.loadUrl(mWapLoadUrl);
        }
        if (!TextUtils.isEmpty(mWapContent)) {
            mWebView.loadHtml(mWapContent);
        }
    }

    /**
     * In preload mode the interface is read from the WebView's current tag; otherwise mJsInterface
     * is used. A null entity or a missing view or interface makes the call do nothing.
     */
    public void loadJsMethod(JsEntity jsEntity) {
        if (jsEntity != null) {
            if (isUsePreLoadWebView()) {
                if (mWebView != null && mWebView.getTag() != null && mWebView.getTag() instanceof JsInterface) {
                    ((JsInterface) mWebView.getTag()).nativeCallJS(mWebView, jsEntity);
                }
            } else {
                if (mWebView != null && mJsInterface != null) {
                    mJsInterface.nativeCallJS(mWebView, jsEntity);
                }
            }
        }
    }

    /**
     * Same routing as the one-argument form; the callback receives the string result of the JS
     * call.
     */
    public void loadJsMethod(JsEntity jsEntity, ValueCallback<String> callback) {
        if (jsEntity != null) {
            if (isUsePreLoadWebView()) {
                if (mWebView != null && mWebView.getTag() != null && mWebView.getTag() instanceof JsInterface) {
                    ((JsInterface) mWebView.getTag()).nativeCallJS(mWebView, jsEntity, callback);
                }
            } else {
                if (mWebView != null && mJsInterface != null) {
                    mJsInterface.nativeCallJS(mWebView, jsEntity, callback);
                }
            }
        }
    }

    /**
     * All videos are released only when the global play tag is this fragment's, so a video owned
     * by another page keeps playing. The player view is then detached from the WebView if it has a
     * parent.
     */
    public void stopVideo() {
        if (mPlayer == null || mWebView == null) {
            return;
        }
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        if (mPlayer.getParent() instanceof ViewGroup) {
            mWebView.removeViewInLayout(mPlayer);
        }

    }

    /**
     * Asks the page to stop its own audio by calling the "stopNewsAudio" action through the JS
     * bridge.
     */
    public void stopH5Audio() {

        JsEntity jsEntity = new JsEntity();
        jsEntity.setCallbackActionName("stopNewsAudio");
        loadJsMethod(jsEntity);

    }

    /**
     * There are three modes. A preloaded WebView already holds the page and only needs the bridge
     * to submit data to JS. The preload-type mode loads the local URL built by PreloadWebView.
     * Otherwise the argument URL or HTML is loaded.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (isUsePreLoadWebView()) {
            if (activityBridge != null) {
                activityBridge.requestSubmitDataToJs();
            }
        } else if (isPreloadEnuType()) {
            loadUrl(PreloadWebView.getInstance().buildLocalUrl());
        } else {
            loadWebViewUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player only when the current play tag belongs to this fragment.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Like onResume, but it also requires that this fragment has created a player.
        if (mPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }

        // Stops speech in the shared synthesizer and unregisters this fragment's listener, then
        // clears both reading flags.
        SpeechSynthesizerManage.instance().stop();
        SpeechSynthesizerManage.instance().removeSpeechSynthesiezrListener(listener);
        isVoicePause = false;
        isReading = false;
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        mCurrentTitle = title;
        // The title is stored for currentTitle and then forwarded to the host activity through the
        // bridge.
        if (activityBridge != null) {
            activityBridge.onReceivedTitle(title);
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        super.onPageError(errorCode, description, failingUrl);
        mEmptyLoad.showLoadError();
    }

    public String currentUrl() {
        // Before the view exists this is the argument URL; afterwards it is the URL recorded in
        // onPageFinished.
        return mWebView == null ? mWapLoadUrl : mWebCurrentLinkUrl;
    }

    public String currentTitle() {
        return mWebView == null ? title : mCurrentTitle;
    }

    @Override
    protected WebLongPressAction requestWebLongPressFunction() {
        // Long-pressing a page image offers saving and QR-code decoding but not sharing. Decoded
        // QR text that is non-empty is opened as a new web page.
        return WebLongPressAction.newBuilder()
                .respond(true)
                .openWebImageSave(true)
                .openWebImageQrCodeAnalyze(true)
                .openWebImageShare(false)
                .codeAnalyzeResult((String result) -> {
                    if (!TextUtils.isEmpty(result)) {
                        WebLinkSkip.newBuilder(mContext)
                                .webUrl(result).builder().toPage();
                    }
                }).builder();
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the current page in the WebView.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Last progress value recorded when loading crosses 80 in either direction; it starts at 0.
     */
    private int progress;

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // The success state is shown once per rise above 80. For example, progress 10, 50 and 85
        // shows success at 85 and stores 85. A later 90 matches neither branch. A reload that
        // reports 10 stores 10, so the next rise past 80 shows success again. Exactly 80 matches
        // neither branch.
        if (progress < 80 && newProgress > 80) {
            progress = newProgress;
            mEmptyLoad.showSuccess();
        } else if (progress > 80 && newProgress < 80) {
            progress = newProgress;
        }
    }

    @Override
    protected boolean isFullScreenPlayH5Video() {
        return false;
    }

    /**
     * Without a bridge the fragment loads the page itself and never treats its WebView as
     * preloaded.
     */
    @Override
    public boolean isUsePreLoadWebView() {
        if (activityBridge != null) {
            return activityBridge.isUsePreLoadWebView();
        }
        return false;
    }

    public boolean isPreloadEnuType() {
        if (activityBridge != null) {
            return activityBridge.isPreloadEnuType();
        }
        return false;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean onBackPressed() {
        // A video in window fullscreen leaves fullscreen first and consumes the back press;
        // otherwise the base class decides.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the login page opened for a "getUserInfo" request
        if (requestCode == BaseConstants.REQUEST_CODE_CHECK_LOGIN && resultCode == BaseConstants.RESULT_CODE_LOGIN_SUCCESS && jsEntity != null && TextUtils.equals(jsEntity.getActionName(), "getUserInfo")) {
            Object parameter = jsEntity.getParameters();
            if (parameter instanceof BaseJsTokenParam) {
                ((BaseJsTokenParam) parameter).setToken(BaseUtils.getToken(getActivity()));
                mJsInterface.nativeCallJS(mWebView, jsEntity);
            }
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Overwritten by every callback, so onActivityResult sees only the latest request.
     */
    private JsEntity jsEntity;

    @Override
    public void callback(JsEntity entity) {
        if (mJsInterface == null) {
            return;
        }
        jsEntity = entity;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                String name = entity.getActionName();
                if (!TextUtils.isEmpty(name)) {
                    switch (name) {
                        case "playVideo":
                            playVideo((JsVideoInfo) entity.getParameters());
                            break;
                        case "browseImages":
                            browseImages((JsPhotoData) entity.getParameters());
                            break;
                        case "getUserInfo":
                            // On a page outside the app's own host the request gets no reply.
                            if (!isOwnPage()) {
                                break;
                            }
                            // The caller's JsUserData is read before the parameters are swapped
                            // for a fresh token holder that goes back to the page.
                            JsUserData data = (JsUserData) entity.getParameters();
                            BaseJsTokenParam param = new BaseJsTokenParam();
                            entity.setParameters(param);
                            if (data.isShowLoginView()) {
                                // When checkLoginForResult returns true the token is sent now.
                                // When it returns false no reply is made here, and
                                // onActivityResult answers after a successful login with
                                // REQUEST_CODE_CHECK_LOGIN.
                                if (PageSkip.checkLoginForResult(this, BaseConstants.REQUEST_CODE_CHECK_LOGIN)) {
                                    param.setToken(BaseUtils.getToken(getActivity()));
                                    mJsInterface.nativeCallJS(mWebView, entity);
                                }
                            } else {
                                param.setToken(BaseUtils.getToken(getActivity()));
                                mJsInterface.nativeCallJS(mWebView, entity);
                            }
                            break;
                        case JsEntity.JS_ACTION_TYPE_SET_TOKEN:
                            // Token-setting calls reach the page only when it is on the app's own
                            // host; otherwise they are dropped.
                            if (isOwnPage()) {
                                mJsInterface.nativeCallJS(mWebView, entity);
                            }
                            break;
                        default:
                            mJsInterface.nativeCallJS(mWebView, entity);
                            break;
                    }
                }


            });
        }


    }

    /**
     * The login token is handed only to the page shown on the app's own backend host.
     */
    private boolean isOwnPage() {
        // Only scheme and host are compared, so port and path do not matter: an http page on the
        // same host as an https BASE_URL does not match, nor does a subdomain. A null page URL
        // becomes the text "null", which parses with no scheme or host.
        Uri own = Uri.parse(GlobalConfiguration.BASE_URL);
        Uri page = Uri.parse(String.valueOf(mWebView.getUrl()));
        return TextUtils.equals(own.getScheme(), page.getScheme()) && TextUtils.equals(own.getHost(), page.getHost());
    }

    public void playVideo(JsVideoInfo videoParams) {

        // The player is created once and reused; an existing one is released before the new video
        // is set up.
        if (this.mPlayer == null) {
            this.mPlayer = new CommonVideoPlayer(mContext);
        } else {
            mPlayer.release();
        }
        FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(baseParams);

        // x and y arrive in dp and become the margins that place the player inside the WebView.
        params.topMargin = (int) DeviceUtils.dpToPixel(mContext, videoParams.getY());
        params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, videoParams.getX());
        // A missing width or height is derived at 16:9. Height 180dp at density 2 gives 360px high
        // and 640px wide. The left margin then moves back by 320px if it exceeds that, centring
        // the player on x. Width alone, for example 320px, gives height 180px. With both zero the
        // method returns after releasing any previous player, and nothing plays.
        if (videoParams.getW() == 0 || videoParams.getH() == 0) {
            if (videoParams.getW() == 0
                    && videoParams.getH() != 0) {
                params.height = (int) DeviceUtils.dpToPixel(mContext, videoParams.getH());
                params.width = params.height * 16 / 9;
                if (params.leftMargin > params.width / 2) {
                    params.leftMargin -= params.width / 2;
                }
            } else if (videoParams.getW() != 0
                    && videoParams.getH() == 0) {
                params.width = (int) DeviceUtils.dpToPixel(mContext, videoParams.getW());
                params.height = params.width * 9 / 16;
            } else {
                return;
            }

        } else {
            params.height = (int) DeviceUtils.dpToPixel(mContext, videoParams.getH());
            params.width = (int) DeviceUtils.dpToPixel(mContext, videoParams.getW());
        }

        // An already attached player only gets the new layout params; otherwise it is added to the
        // WebView as a child.
        if (mPlayer.getParent() instanceof ViewGroup) {
            mPlayer.setLayoutParams(params);
        } else {
            mWebView.addView(mPlayer, params);
        }


        // A null URL becomes an empty string. The play tag links this video to the tag checks in
        // onResume, onPause, onDestroy and stopVideo.
        new GSYNewVideoOptionBuilder()
                .setUrl(TextUtils.isEmpty(videoParams.getUrl()) ? "" : videoParams.getUrl())
                .setPlayTag(getVideoPlayTag())
                .setPlayPosition(0)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Stops page audio once the video is ready, so the two do not play over
                        // each other.
                        stopH5Audio();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // On completion the player leaves fullscreen first, then every video is
                        // released and the player view is removed from the WebView; play errors
                        // follow the same steps.
                        super.onAutoComplete(url, objects);
                        if (mPlayer.isIfCurrentIsFullscreen()) {
                            mPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                        if (mPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeViewInLayout(mPlayer);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        if (mPlayer.isIfCurrentIsFullscreen()) {
                            mPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                        if (mPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeViewInLayout(mPlayer);
                        }
                    }
                }).build(mPlayer);
        mPlayer.setNeedRemoveFromParent(true);
        // The player's back button is hidden, so the fragment's onBackPressed handles leaving
        // fullscreen.
        mPlayer.getBackButton().setVisibility(View.GONE);
        mPlayer.startPlayLogic();


    }

    public void browseImages(JsPhotoData data) {
        // Opens the photo-detail route with the image list under "SKIP_DATA" and the starting
        // index under "SKIP_POSITION".
        Bundle bd = new Bundle();
        bd.putBoolean("SKIP_MODE", true);
        bd.putStringArrayList("SKIP_DATA", data.getImgList());
        bd.putInt("SKIP_POSITION", data.getIndex());
        PageSkip.startActivity(mContext, "/main/photoDetail", bd);
    }

    private String getVideoPlayTag() {
        // Example: with no bridge and no load URL the tag is "WebLinkFragment0". With a news id
        // and a URL it is the prefix, the id, then the 32-character MD5 of the URL.
        String tag = TAG + (activityBridge != null ? activityBridge.getNewsId() : 0);
        if (!TextUtils.isEmpty(mWapLoadUrl)) {
            tag += MD5.get32MD5Str(mWapLoadUrl);
        }
        return tag;
    }

    public void readNews(String audioContent) {
        // Nothing is read without a bridge, because the news id comes from it. Each call registers
        // the listener again before speaking one entity with the trimmed text.
        if (getActivityBridge() != null) {
            SpeechSynthesizerManage.instance().addSpeechSynthesiezrListener(listener);
            List<SpeechEntity> list = new ArrayList<>();
            SpeechEntity entity = new SpeechEntity();
            list.add(entity);
            entity.setId(getActivityBridge().getNewsId());
            entity.setContent(audioContent.trim());
            SpeechSynthesizerManage.instance().startSpeak(entity);
        }

    }

    public boolean isReadingVoice() {
        return isReading;
    }

    /**
     * Only records the flag; the speech engine is not paused here.
     */
    public void setPauseVoice(boolean pauseVoice) {
        isVoicePause = pauseVoice;
    }

    public boolean isPauseVoice() {
        return isVoicePause;
    }

    private void stopWebAudio() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:stopAudio()");
        }

    }

    /**
     * Receives speech-engine events for this fragment; onDestroy removes it. onError and
     * onSpeekFinish post their bridge updates to the UI thread, while onSpeekStart and
     * onFocusChange call the bridge directly.
     */
    SpeechSynthesiezrListener listener = new SpeechSynthesiezrListener() {
        @Override
        public void onAllFinish() {
        }

        @Override
        public void onSpeekStart(SpeechEntity speechEntity) {
            // Marks reading and updates the activity's button, then stops page audio and any
            // inline video so only the speech is heard.
            isReading = true;
            if (getActivityBridge() != null) {
                getActivityBridge().setReadVoiceButtonStatus(isReading);
            }
            stopH5Audio();
            stopVideo();
        }

        @Override
        public void onSpeekResume(SpeechEntity speechEntity) {

        }

        @Override
        public void onFocusChange(boolean hasFocus) {
            // Either way the pause flag is cleared; reading follows whether audio focus was gained
            // or lost.
            if (hasFocus) {
                isReading = true;
                isVoicePause = false;
            } else {
                isReading = false;
                isVoicePause = false;
            }
            if (getActivityBridge() != null) {
                getActivityBridge().setReadVoiceButtonStatus(isReading);
            }
        }

        @Override
        public void onUserStop() {

        }

        @Override
        public void onError(int errorCode, final String errorDescription) {
            Activity acty = getActivity();
            if (acty != null) {
                acty.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast names a network error when there is no connection and a
                        // content error otherwise.
                        if (DeviceUtils.hasInternet(mContext)) {
                            HToast.showShort(com.dravator.base.R.string.speech_content_error);
                        } else {
                            HToast.showShort(com.dravator.base.R.string.net_error);
                        }
                    }
                });
            }
            isReading = false;
            if (acty != null && getActivityBridge() != null) {
                acty.runOnUiThread(() -> getActivityBridge().setReadVoiceButtonStatus(isReading));
            }

        }

        @Override
        public void onSpeekFinish(String utteranceId, SpeechEntity speechEntity) {
            // called on the speech player's thread
            isReading = false;
            Activity activity = getActivity();
            if (activity != null && getActivityBridge() != null) {
                activity.runOnUiThread(() -> getActivityBridge().setReadVoiceButtonStatus(isReading));
            }

        }

        @Override
        public void onGetDataFinish() {

        }

        @Override
        public void onSpeekPaused(SpeechEntity speechEntity) {
        }

        @Override
        public void onInitError() {
            // Clears the flag without updating the activity's read button.
            isReading = false;
        }

    };

    /**
     * Implemented by the host activity, which supplies the news id and the preload mode, submits
     * data to JS, and shows the read-aloud button state and the page title.
     */
    public interface WebLinkActivityBridge {
        long getNewsId();

        boolean isUsePreLoadWebView();

        boolean isPreloadEnuType();

        void requestSubmitDataToJs();

        void setReadVoiceButtonStatus(boolean isReading);

        void onLoadFinished();

        void onReceivedTitle(String title);

    }

    public WebLinkActivityBridge getActivityBridge() {
        return activityBridge;
    }

    /**
     * Must be called before initWidget and initData run, because the preload checks and the JS
     * preload binding read this field.
     */
    public void setActivityBridge(WebLinkActivityBridge activityBridge) {
        this.activityBridge = activityBridge;
    }
}
