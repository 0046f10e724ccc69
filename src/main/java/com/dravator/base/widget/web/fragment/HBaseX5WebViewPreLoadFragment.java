/*
 * Hosts an X5 web view in a relative layout between a loading progress bar and a back, refresh and
 * forward bottom bar, and wires page, scroll, touch, long-press and full-screen video callbacks to
 * it. initWidget builds or fetches the web view and installs its clients and listeners, and it
 * leaves the bar hidden until setShowBottom(true) is called. initData loads the bar animations
 * that the scroll listener starts, and their callbacks keep the hidden flag and the visibility in
 * step. Button clicks go from onClick through the throttle aspect to handleClick. A long press on
 * an image opens a dialog whose save item asks for storage permission and then copies the Glide
 * download into the app folder.
 */
package com.dravator.base.widget.web.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.base.R;
import com.dravator.base.util.ScanFileUtil;
import com.dravator.base.widget.web.PreloadWebView;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.qrcode.CodeAnalyzeDialog;
import com.dravator.xinhuasdk.qrcode.CodeUtils;
import com.dravator.xinhuasdk.qrcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.FileUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.MD5;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class HBaseX5WebViewPreLoadFragment<P extends IPresenter> extends HBaseTitleFragment<P> implements X5AdvancedWebView.Listener, View.OnClickListener, X5AdvancedWebView.PermissionSupport {
    /**
     * Container that the web view is added to in initWidget.
     */
    public RelativeLayout rlWebviewRoot;
    /**
     * Either the shared preloaded instance or a new one. onDestroy destroys it and sets it to
     * null, and the null checks in the button handlers rely on that.
     */
    public X5AdvancedWebView mWebView;
    protected LiveGSYVideoPlayer gsyVideoPlayer;
    protected RxPermissions rxPermission;
    protected ImageButton mBack;
    protected ImageButton mRefresh;
    protected ImageButton mForward;
    protected View mBottomView;
    protected String videoPlayTag = DEFULT_PLAY_TAG;
    /**
     * Non-null while a full-screen video view is attached to h5VideoContent, and it serves as the
     * guard against a second attach.
     */
    protected View h5VideoView = null;
    /**
     * Activity content root. It stays null if the fragment is not attached when initWidget runs,
     * and then full-screen video handling does nothing.
     */
    protected ViewGroup h5VideoContent;
    protected static final String READ_NEWS_PLAYING = "playing";
    protected static final String READ_NEWS_PAUSED = "paused";
    protected static final String READ_NEWS_STOP = "stop";
    protected static final String DEFULT_PLAY_TAG = "defultX5WapPlayTag";
    private OnTitleReceiveListener mOnTitleReceiveListener;
    /**
     * True from initWidget until onDestroyView, which is the window in which getWebView hands out
     * the view.
     */
    private boolean mIsWebViewAvailable;
    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * When false, the scroll listener ignores all scrolling. Only setShowBottom changes it.
     */
    private boolean mEnableShow = true;
    /**
     * Changed only by the animation start callbacks. setShowBottom changes the visibility without
     * touching it.
     */
    private boolean isBottomBarHidden = false;
    private Animation mAnimBottomIn, mAnimbottomOut;
    private GestureDetector mLongClickGestureDetector;


    /**
     * Created on the first image long press and reused afterwards. Each press overwrites its
     * settings.
     */
    private CodeAnalyzeDialog mCodeAnalyzeDialog = null;
    /**
     * Comes from requestWebLongPressFunction, or from the default builder when that returns null.
     */
    private WebLongPressAction mWebLongPressAction;

    // Join point describing onClick, handed to the throttle-click aspect
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;

    static {
        // Runs once at class load. The signature describes onClick(View) as a public void method,
        // which is how the aspect sees each click.
        Factory factory = new Factory("HBaseX5WebViewPreLoadFragment.java", HBaseX5WebViewPreLoadFragment.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dravator.base.widget.web.fragment.HBaseX5WebViewPreLoadFragment", "android.view.View", "v", "",
                        "void"), 434);
    }

    @Override
    protected int getContentLayoutId() {
        // The layout must provide progressBarWeb, bottomView, rl_x5_webview_root and the three wap
        // buttons, because initWidget and initProgressBar look them up by id.
        return R.layout.fragment_base_x5_preload_webview;
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The inherited title bar and divider are hidden, and only the web layout is shown.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // From here on, getWebView returns the view instead of null.
        mIsWebViewAvailable = true;
        mBack = findViewById(R.id.wapBack);
        mBack.setOnClickListener(this);
        mRefresh = findViewById(R.id.wapRefresh);
        mRefresh.setOnClickListener(this);
        mForward = findViewById(R.id.wapForward);
        mForward.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottomView);
        // The content root is taken only while the fragment is attached. Otherwise it stays null
        // and callOnShowCustomView returns early.
        if (getActivity() != null && isAdded()) {
            h5VideoContent = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        mWebLongPressAction = requestWebLongPressFunction();
        // The default action ties both respond and QR analysis to isNeedQrCodeAnalyze. That
        // returns false unless overridden, so by default actionWebViewLongPress returns at its
        // builder check.
        if (mWebLongPressAction == null) {
            mWebLongPressAction = WebLongPressAction.newBuilder().respond(isNeedQrCodeAnalyze()).openWebImageQrCodeAnalyze(isNeedQrCodeAnalyze()).codeAnalyzeResult(this::handleQrCodeAnalyzeResult).builder();
        }

        RelativeLayout.LayoutParams layoutParams;
        rlWebviewRoot = findViewById(R.id.rl_x5_webview_root);
        // isUsePreLoadWebView returns false here, so a new view filling its parent is the default.
        // A preloaded view gets WRAP_CONTENT height instead.
        if (isUsePreLoadWebView()) {
            mWebView = PreloadWebView.getInstance().getWebView(getActivity());
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mWebView = new X5AdvancedWebView(mContext);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // These rules place the view below the progress bar and above the bottom bar. They work
        // only if both ids are siblings inside rlWebviewRoot.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.progressBarWeb);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottomView);
        mWebView.setLayoutParams(layoutParams);
        // Without the root, the view is still configured but never attached.
        if (null != rlWebviewRoot) {
            rlWebviewRoot.addView(mWebView);
        }

        mWebView.setListener(getActivity(), this);
        mWebView.setPermissionSupport(this);
        mWebView.clearPermittedHostnames();

        // With the defaults this calls setFullscreenH5VideoPlay(false, false), because
        // isStandardFullScreenPlayMode returns false.
        if (isFullScreenPlayH5Video()) {
            mWebView.setFullscreenH5VideoPlay(isStandardFullScreenPlayMode(), false);
        }

        // Read once here, so an override must give its value before initWidget runs.
        mWebView.setBlockNetworkImageEnabled(isBlockNetworkImage());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Refreshes the back and forward icons after every finished page.
                changeWapForwardOrBackButtonStatus();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every URL itself.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
                super.onShowCustomView(paramView, paramCustomViewCallback);
                // The default handling runs first, and then the view is attached to the content
                // root by callOnShowCustomView.
                HBaseX5WebViewPreLoadFragment.this.callOnShowCustomView(paramView, paramCustomViewCallback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Detaches the video view only if callOnShowCustomView attached one.
                callOnHideCustomView();
            }
        });
        // The bar toggles only for scroll steps over 40 px, e.g. oldt=500, t=450 shows it and
        // oldt=450, t=500 hides it. isBottomBarHidden is true once the hide animation has started and false
        // once the show animation has started, so each animation plays at most once until the
        // other runs.
        mWebView.setIScrollChangeListener((l, t, oldl, oldt) -> {
            if (mEnableShow) {
                if (oldt > t && oldt - t > 40) {
                    if (isBottomBarHidden)
                        mBottomView.startAnimation(mAnimBottomIn);
                } else if (oldt < t && t - oldt > 40) {
                    if (!isBottomBarHidden)
                        mBottomView.startAnimation(mAnimbottomOut);
                }
            }
        });
        // The lambda reads the detector field when a touch arrives. Assigning the detector just
        // below is therefore enough, since it is set before initWidget returns.
        mWebView.setOnTouchListener((view, event) -> mLongClickGestureDetector.onTouchEvent(event));

        mLongClickGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                // Passes the press event so the dialog can be placed at the touch coordinates.
                actionWebViewLongPress(mWebView, e);
            }
        });

        // The bar starts hidden, and scroll animations stay off until setShowBottom(true).
        setShowBottom(false);
        initProgressBar();
    }

    /**
     * Shows the image dialog only when the builder says respond, CodeUtils.isClickImg accepts the
     * hit and the hit test gives a non-empty URL.
     */
    @SuppressLint("CheckResult")
    protected void actionWebViewLongPress(WebView webView, MotionEvent e) {
        if (webView != null) {
            if (mWebLongPressAction == null || mWebLongPressAction.getBuilder() == null || !mWebLongPressAction.getBuilder().isRespond()) {
                return;
            }
            if (CodeUtils.isClickImg(webView)) {
                // The hit test extra is used as the image URL for display, saving and analysis.
                String webImgUrl = webView.getHitTestResult().getExtra();
                boolean isOpenWebImageCodeAnalyze = mWebLongPressAction.getBuilder().isOpenWebImageQrCodeAnalyze();
                boolean isOpenWebImageSave = mWebLongPressAction.getBuilder().isOpenWebImageSave();
                boolean isOpenWebImageShare = mWebLongPressAction.getBuilder().isOpenWebImageShare();
                if (TextUtils.isEmpty(webImgUrl)) {
                    return;
                }
                if (mCodeAnalyzeDialog == null) {
                    mCodeAnalyzeDialog = new CodeAnalyzeDialog(getActivity());
                }
                // Every setting is reapplied on each press, because the one dialog instance is
                // shared across presses.
                mCodeAnalyzeDialog.setDisplayView(webView);
                mCodeAnalyzeDialog.setPressX(e.getX());
                mCodeAnalyzeDialog.setPressY(e.getY());
                mCodeAnalyzeDialog.setWebImagePath(webImgUrl);
                mCodeAnalyzeDialog.setNeedImageSave(isOpenWebImageSave);
                mCodeAnalyzeDialog.setNeedImageShare(isOpenWebImageShare);
                mCodeAnalyzeDialog.setNeedImageCodeAnalyze(isOpenWebImageCodeAnalyze);
                mCodeAnalyzeDialog.setCustomHandleShareEvent(mWebLongPressAction.getBuilder().getCustomHandleShareEvent());
                mCodeAnalyzeDialog.setCodeAnalyzeResultCall(mWebLongPressAction.getBuilder().getCodeAnalyzeResult());
                // The listener is replaced on each press and captures this press's URL. Types
                // other than 1 only dismiss the dialog.
                mCodeAnalyzeDialog.setDialogItemClickListener((dialog, type) -> {
                    dialog.dismiss();
                    // 1: save the image
                    if (type == 1) {
                        // Created lazily and shared with requestCameraAndStoragePermission.
                        if (rxPermission == null) {
                            rxPermission = new RxPermissions(getActivity());
                        }
                        // RxPermissions emits true only when every requested permission is
                        // granted. On denial nothing is saved and no message is shown.
                        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                webImageSave(webImgUrl);
                            }
                        });
                    }
                });
                mCodeAnalyzeDialog.checkShow();
            }
        }
    }

    /**
     * Each icon reflects whether navigation in that direction is possible. The buttons must
     * already be bound, so this may run only after initWidget.
     */
    protected void changeWapForwardOrBackButtonStatus() {
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoForward()) {
            mForward.setImageResource(R.drawable.default_wap_forward_press_enable);
        } else {
            mForward.setImageResource(R.drawable.default_wap_forward_press);
        }
        if (mWebView.canGoBack()) {
            mBack.setImageResource(R.drawable.default_wap_back_press_enable);
        } else {
            mBack.setImageResource(R.drawable.default_wap_back_press);
        }


    }

    private void initProgressBar() {
        mPageLoadingProgressBar = findViewById(R.id.progressBarWeb);
        // A maximum of 100 matches the progress values from onProgressChanged, which hides the bar
        // at 100.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));// 设置进度条颜色
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        // A preloaded view starts with the bar hidden.
        if (isUsePreLoadWebView()) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both animations use fillAfter to keep their end state. The out animation sets GONE when
        // it ends, and the in animation sets VISIBLE when it starts, so the bar is visible during
        // the whole slide-in.
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        mAnimbottomOut.setFillAfter(true);
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set at start rather than at end, so a second fast scroll during the slide does
                // not start the same animation again.
                isBottomBarHidden = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        mAnimBottomIn.setFillAfter(true);
        mAnimBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isBottomBarHidden = false;
                mBottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed after the base class, and paused before it in onPause, so the web view runs only
        // while the fragment is active.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so getWebView returns null from here on, while the
        // view itself lives until onDestroy.
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this, mWebView is null, and the null checks in handleClick and
        // changeWapForwardOrBackButtonStatus make those methods do nothing.
        if (null != mWebView) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public X5AdvancedWebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passed on after the base handling. mWebView must still be non-null at this point.
        mWebView.onActivityResult(requestCode, resultCode, intent);

    }


    /**
     * The page start, finish and error callbacks do nothing here, so subclasses can override them.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedTitle(String title) {
        // With no listener set, received titles are dropped.
        if (null != mOnTitleReceiveListener) {
            mOnTitleReceiveListener.OnTitleReceive(title);
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Downloads are handed to HAdvancedWebView.Browsers.openUrl. mContext must be an Activity,
        // or the cast throws ClassCastException.
        HAdvancedWebView.Browsers.openUrl((Activity) mContext, url);

    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // For example, 45 fills the bar to 45 of 100. At 100 the bar is hidden, and nothing in
        // this class shows it again.
        mPageLoadingProgressBar.setProgress(progress);
        if (progress == 100) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Static so that ClickClosure can call it with the fragment passed in. Views are matched by
     * identity. Back and forward act only when history allows, and refresh acts whenever a web
     * view exists.
     */
    static final void handleClick(HBaseX5WebViewPreLoadFragment fragment, View v, JoinPoint joinPoint) {
        if (v == fragment.mBack) {
            if (fragment.mWebView != null && fragment.mWebView.canGoBack()) {
                fragment.mWebView.goBack();
            }
        } else if (v == fragment.mRefresh) {
            if (null != fragment.mWebView) {
                fragment.mWebView.reload();
            }
        } else if (v == fragment.mForward) {
            if (fragment.mWebView != null && fragment.mWebView.canGoForward()) {
                fragment.mWebView.goForward();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed through the throttle aspect, which runs handleClick
        try {
            // A new join point is built for each click with this fragment and the view. The state
            // array order {this, v, joinPoint} is the order ClickClosure.run reads.
            JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.throttleClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow itself throws the original throwable. The throw statement here only
            // gives the method no normal exit.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Changes the visibility directly with no animation. Passing false also stops the scroll
     * listener from reacting.
     */
    public void setShowBottom(boolean enable_show) {
        mEnableShow = enable_show;
        if (mEnableShow) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.RequestPermissionResult result) {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            // The callback is made only on a grant, and then always with true. On denial result is
            // never called.
            if (granted && result != null) {
                result.callResult(granted);
            }
        });
    }

    /**
     * Override to return true to use the shared PreloadWebView instance, with WRAP_CONTENT height
     * and the progress bar hidden from the start.
     */
    public boolean isUsePreLoadWebView() {
        return false;
    }

    /**
     * Keeps a single listener, and each call replaces the previous one.
     */
    public void setOnTitleReceiveLisenter(OnTitleReceiveListener onTitleReceiveLisenter) {
        this.mOnTitleReceiveListener = onTitleReceiveLisenter;
    }

    public interface OnTitleReceiveListener {
        void OnTitleReceive(String title);
    }

    @SuppressLint("CheckResult")
    protected void webImageSave(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The target is the folder returned by FileUtils.getAppSDRoot for this context.
        saveImageByGlide(url, FileUtils.getAppSDRoot(getContext(), true));
    }

    /**
     * Downloads on the io scheduler and copies on the main thread. An existing target file only
     * gets the success toast. A fresh copy is passed to the media scanner with no toast. Errors
     * from the download show the failure toast.
     */
    @SuppressLint("CheckResult")
    protected void saveImageByGlide(String imgUrl, String targetDir) {
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(targetDir)) {
            return;
        }
        Observable.create(
                (ObservableOnSubscribe<File>) emitter -> {
                    // get() blocks until the download ends, which is why the work is subscribed on
                    // the io scheduler.
                    File file = Glide
                            .with(mContext)
                            .load(imgUrl)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    emitter.onNext(file);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> {
                            if (file == null) {
                                HToast.showShort("保存失败,请检查网络是否正常");
                                return;
                            }
                            // The name is derived from the URL and the downloaded file's type, so
                            // saving the same image URL again finds the existing file.
                            File targetFile = new File(targetDir, getTargetFileName(imgUrl, file.getPath()));
                            if (targetFile.exists()) {
                                HToast.showShort("图片保存成功");
                                return;
                            }
                            FileUtils.copyFile(file, targetFile);
                            ScanFileUtil.scanFile(mContext, targetFile);
                        },
                        throwable -> HToast.showShort("保存失败,请检查网络是否正常")
                );
    }

    /**
     * Reads only the image header because inJustDecodeBounds is set, so no pixels are loaded. The
     * MD5 of the URL plus .gif is used when isGif accepts the detected type, and the MD5 plus .jpg
     * for any other type. Either empty argument gives null.
     */
    protected String getTargetFileName(String imgUrl, String filePath) {
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        String targetFileName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (PictureMimeType.isGif(options.outMimeType)) {
            targetFileName = MD5.getMD5(imgUrl) + ".gif";
        } else {
            targetFileName = MD5.getMD5(imgUrl) + ".jpg";
        }
        return targetFileName;
    }

    /**
     * 是否需要视频全屏
     *
     * @return true 视频全屏播放 / false 视频不全屏播放
     */
    protected boolean isFullScreenPlayH5Video() {
        return true;
    }

    /**
     * 视频全屏样式
     *
     * @return true 标准样式视频全屏 / false 原生样式视频全屏
     */
    protected boolean isStandardFullScreenPlayMode() {
        return false;
    }

    /**
     * 对视频第一次进行标准设置
     */
    protected void callOnShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Ignored when there is no content root. If a video view is already attached, the new
        // callback is told at once that its view is hidden, and the first view stays in place.
        if (null == h5VideoContent) {
            return;
        }
        if (null != h5VideoView) {
            customViewCallback.onCustomViewHidden();
            return;
        }

        // 将当前显示的视频view添加到内容页面上。
        // 显示的view直接显示，不再处理是什么view,达到兼容性效果
        h5VideoView = view;
        // Kept so that callOnHideCustomView can notify the page when the view is removed.
        mCustomViewCallback = customViewCallback;
        h5VideoView.setVisibility(View.VISIBLE);
        h5VideoView.setBackgroundColor(Color.WHITE);
        h5VideoContent.addView(h5VideoView, lp);
    }

    /**
     * The callback for the currently attached full-screen view.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Shared match-parent parameters used each time a video view is added to the content root.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    protected void callOnHideCustomView() {
        // Does nothing unless a video view is currently attached.
        if (null == h5VideoContent || null == h5VideoView) {
            return;
        }
        // Exceptions from the callback are swallowed, so the view is always removed and the field
        // cleared.
        try {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
        } catch (Exception e) {
        }

        h5VideoView.setVisibility(View.GONE);
        h5VideoContent.removeView(h5VideoView);
        // Clearing the field lets the next onShowCustomView attach again.
        h5VideoView = null;
    }

    @Deprecated
    protected boolean isNeedQrCodeAnalyze() {
        return false;
    }

    @Deprecated
    protected void handleQrCodeAnalyzeResult(String result) {
    }

    /**
     * Passed to setBlockNetworkImageEnabled once in initWidget.
     */
    protected boolean isBlockNetworkImage() {
        return false;
    }

    /**
     * A non-null return replaces the default long-press action built in initWidget.
     */
    protected WebLongPressAction requestWebLongPressFunction() {
        return null;
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
