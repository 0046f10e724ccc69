/*
 * Hosts an X5 web view inside a title fragment whose title bar is hidden. The page gets its own
 * back, refresh and forward buttons, a loading progress bar, a bottom bar that slides in and out
 * as the page scrolls, full-screen HTML5 video, and long-press handling on web images. initWidget
 * wires the views, clients, listeners and gesture detector. initData then loads the bottom-bar
 * animations that the scroll listener starts, so both must have run before the page scrolls.
 * Long-pressing an image opens a CodeAnalyzeDialog whose save item requests storage permission and
 * copies the image, downloaded on an IO thread, into the app's storage root.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.R;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Abstract base for web-view screens. It acts as its own web-view listener, as the click listener
 * for the three navigation buttons, and as the web view's permission provider; subclasses adjust
 * behaviour by overriding the protected hook methods.
 */
public abstract class HBaseX5WebViewFragment<P extends IPresenter> extends HBaseTitleFragment<P> implements X5AdvancedWebView.Listener, View.OnClickListener, X5AdvancedWebView.PermissionSupport {

    protected static final String DEFULT_PLAY_TAG = "defultX5WapPlayTag";

    protected static final String READ_NEWS_PLAYING = "playing";
    protected static final String READ_NEWS_PAUSED = "paused";
    protected static final String READ_NEWS_STOP = "stop";
    protected String videoPlayTag = DEFULT_PLAY_TAG;

    public X5AdvancedWebView mWebView;
    /**
     * True from initWidget until onDestroyView; getWebView returns null outside that window.
     */
    private boolean mIsWebViewAvailable;

    protected ImageButton mBack;
    protected ImageButton mForward;
    protected ImageButton mRefresh;
    /*视频相关*/
    protected ViewGroup h5VideoContent;
    /*支持全屏播放模式*/
    protected LiveGSYVideoPlayer gsyVideoPlayer;
    /*全屏播放控件*/
    protected View h5VideoView = null;
    /**
     * Callback from the currently accepted full-screen video request; callOnHideCustomView
     * notifies it when the view is removed.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private ProgressBar mPageLoadingProgressBar = null;

    /*新闻详情底部按钮*/
    protected View mBottomView;
    /*是否允许展示*/
    private boolean mEnableShow = true;
    /*底部按钮核隐藏位移动画*/
    private Animation mAnimbottomOut;
    private Animation mAnimBottomIn;
    /*是否进行了隐藏*/
    private boolean isBottomBarHidden = false;
    /*权限申请*/
    protected RxPermissions rxPermission;
    /*展示点击图片点击事件*/
    private CodeAnalyzeDialog mCodeAnalyzeDialog = null;
    /**
     * Settings for long-press handling: whether to respond at all and which dialog items (QR
     * analysis, save, share) to offer.
     */
    private WebLongPressAction mWebLongPressAction;
    private GestureDetector mLongClickGestureDetector;
    /**
     * Receives page titles forwarded by onReceivedTitle; while null, titles are dropped.
     */
    private OnTitleReceiveListener mOnTitleReceiveListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_x5webview;
    }

    @Override
    protected void onBindViewBefore(View root) {
        super.onBindViewBefore(root);
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The inherited title bar and divider are hidden, and navigation goes through the wap
        // buttons found below.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mIsWebViewAvailable = true;
        mBack = findViewById(R.id.wapBack);
        mBack.setOnClickListener(this);
        mRefresh = findViewById(R.id.wapRefresh);
        mRefresh.setOnClickListener(this);
        mForward = findViewById(R.id.wapForward);
        mForward.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottomView);
        // h5VideoContent is the activity's content root. It stays null if the fragment is not
        // attached at this point, and callOnShowCustomView then ignores full-screen requests.
        if (getActivity() != null && isAdded()) {
            h5VideoContent = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }

        mWebLongPressAction = requestWebLongPressFunction();
        // Subclasses can supply their own action through requestWebLongPressFunction. Otherwise a
        // default is built from the isNeedQrCodeAnalyze hooks.
        if (mWebLongPressAction == null) {
            mWebLongPressAction = WebLongPressAction.newBuilder()
                    .respond(isNeedQrCodeAnalyze())
                    .openWebImageQrCodeAnalyze(isNeedQrCodeAnalyze())
                    .codeAnalyzeResult(result -> HBaseX5WebViewFragment.this.handleQrCodeAnalyzeResult(result))
                    .builder();
        }

        mWebView = findViewById(R.id.webView);
        // 外部链接和视频全屏 监听
        mWebView.setListener(this, this);
        mWebView.setPermissionSupport(this);
        // 清空允许的域名
        mWebView.clearPermittedHostnames();

        // Full-screen playback is on by default; the standard-mode hook picks the first argument,
        // and the second argument is always false here.
        if (isFullScreenPlayH5Video()) {
            mWebView.setFullscreenH5VideoPlay(isStandardFullScreenPlayMode(), false);
        }
        mWebView.setBlockNetworkImageEnabled(isBlockNetworkImage());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every URL itself instead of handing it
                // elsewhere.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // History may have changed with the new page, so the arrow drawables are refreshed
                // after each load finishes.
                changeWapForwardOrBackButtonStatus();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // After the default handling, the video view is laid over the activity content by
                // callOnShowCustomView.
                callOnShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                callOnHideCustomView();
            }
        });

        // Scrolling shows or hides the bottom bar only while mEnableShow is true. A move must be
        // more than 40 px to count. For example, scrolling from 100 down to 150 (50 px) hides the
        // bar, and scrolling from 150 up to 120 (30 px) does nothing. isBottomBarHidden is true
        // while the bar is hidden.
        mWebView.setIScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mEnableShow) {
                //up
                if (oldScrollY > scrollY) {
                    int h = oldScrollY - scrollY;
                    if (h > 40) {
                        if (isBottomBarHidden) {
                            mBottomView.startAnimation(mAnimBottomIn);
                        }
                    }
                }
                //down
                if (oldScrollY < scrollY) {
                    int h = scrollY - oldScrollY;
                    if (h > 40) {
                        if (!isBottomBarHidden) {
                            mBottomView.startAnimation(mAnimbottomOut);
                        }
                    }
                }
            }
        });

        // The lambda reads mLongClickGestureDetector only when a touch arrives, so creating the
        // detector in the next statement is enough; the detector's return value decides whether
        // the touch is consumed.
        mWebView.setOnTouchListener((v, event) -> mLongClickGestureDetector.onTouchEvent(event));
        mLongClickGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                //长按事件监听
                actionWebViewLongPress(mWebView, e);
            }
        });
        // The bottom bar starts hidden and scroll-driven show and hide stay off until a subclass
        // calls setShowBottom(true).
        setShowBottom(false);
        initProgressBar();
    }

    /**
     * Acts only when the action's builder says respond and the hit test reports an image. It fills
     * the shared dialog with the press point, image URL, enabled items and result callbacks, then
     * asks it to show. It returns early for a null view or an empty image URL.
     */
    @SuppressLint("CheckResult")
    protected void actionWebViewLongPress(WebView view, MotionEvent e) {
        if (null == view) {
            return;
        }
        if (mWebLongPressAction != null && mWebLongPressAction.getBuilder() != null && mWebLongPressAction.getBuilder().isRespond()) {
            if (CodeUtils.isClickImg(view)) {
                String url = view.getHitTestResult().getExtra();
                boolean isOpenWebImageQrCodeAnalyze =
                        mWebLongPressAction.getBuilder().isOpenWebImageQrCodeAnalyze();
                boolean isOpenWebImageSave =
                        mWebLongPressAction.getBuilder().isOpenWebImageSave();
                boolean isOpenWebImageShare =
                        mWebLongPressAction.getBuilder().isOpenWebImageShare();

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The dialog is created once and reused; each press overwrites all of its
                // settings.
                if (null == mCodeAnalyzeDialog) {
                    mCodeAnalyzeDialog = new CodeAnalyzeDialog(getActivity());
                }
                mCodeAnalyzeDialog.setDisplayView(view);
                mCodeAnalyzeDialog.setPressX(e.getX());
                mCodeAnalyzeDialog.setPressY(e.getY());
                mCodeAnalyzeDialog.setWebImagePath(url);
                mCodeAnalyzeDialog.setNeedImageSave(isOpenWebImageSave);
                mCodeAnalyzeDialog.setNeedImageShare(isOpenWebImageShare);
                mCodeAnalyzeDialog.setNeedImageCodeAnalyze(isOpenWebImageQrCodeAnalyze);
                mCodeAnalyzeDialog.setCustomHandleShareEvent(mWebLongPressAction.getBuilder().getCustomHandleShareEvent());
                mCodeAnalyzeDialog.setCodeAnalyzeResultCall(mWebLongPressAction.getBuilder().getCodeAnalyzeResult());
                mCodeAnalyzeDialog.setDialogItemClickListener((dialog, topOrBottom) -> {
                    dialog.dismiss();
                    /*save*/
                    if (topOrBottom == 1) {
                        // Created lazily and shared with requestCameraAndStoragePermission.
                        if (rxPermission == null) {
                            rxPermission = new RxPermissions(getActivity());
                        }
                        rxPermission
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        webImageSave(url);
                                    }
                                });
                    }
                });
                mCodeAnalyzeDialog.checkShow();
            }
        }
    }

    /**
     * Feeds the default long-press action built in initWidget; the default false means no response
     * and no QR analysis.
     */
    @Deprecated
    protected boolean isNeedQrCodeAnalyze() {
        return false;
    }

    /**
     * Receives the QR result from the default long-press action; it does nothing unless
     * overridden.
     */
    @Deprecated
    protected void handleQrCodeAnalyzeResult(String result) {

    }

    /**
     * Passed to setBlockNetworkImageEnabled in initWidget; false lets network images load.
     */
    protected boolean isBlockNetworkImage() {
        return false;
    }

    /**
     * Swaps each arrow between its enabled and plain drawable according to the web view's history.
     * It is a no-op once onDestroy has cleared mWebView.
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

    /**
     * The bar is scaled 0 to 100 to match the values onProgressChanged receives, and stays visible
     * until a load completes.
     */
    private void initProgressBar() {
        mPageLoadingProgressBar = findViewById(R.id.progressBarWeb);
        mPageLoadingProgressBar.setMax(100);
        Drawable drawable = getResources().getDrawable(R.drawable.color_progressbar);
        mPageLoadingProgressBar.setProgressDrawable(drawable);  //设置进度条的颜色
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The scroll listener set in initWidget starts these animations, so they must be loaded before
     * the page can scroll.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // fillAfter keeps the bar at the animation's end position instead of snapping back.
        mAnimbottomOut.setFillAfter(true);
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isBottomBarHidden flips when the animation starts, not when it ends, so further downward
                // scrolls during the slide-out do not start it again.
                isBottomBarHidden = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once it has slid out, the bar is also removed from layout.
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
                // Visibility is restored at the start so the slide-in itself can be seen.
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
        // The web view is resumed after the fragment and, in onPause, paused before it.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // getWebView starts returning null here, although the web view itself is destroyed only in
        // onDestroy.
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null check and reset make a second call a no-op.
        if (mWebView != null) {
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
        // Every activity result is also passed to the web view, whatever the request code.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onReceivedTitle(String title) {
        if (mOnTitleReceiveListener != null) {
            mOnTitleReceiveListener.OnTitleReceive(title);
        }
    }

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
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                    String contentDisposition, String userAgent) {
        // 下载
        HAdvancedWebView.Browsers.openUrl((Activity) mContext, url);
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // For example, progress 60 only moves the bar, while 100 hides it.
        mPageLoadingProgressBar.setProgress(progress);
        if (progress == 100) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Return a non-null action to replace the default one that initWidget builds from the QR
     * hooks.
     */
    protected WebLongPressAction requestWebLongPressFunction() {
        return null;
    }

    /**
     * Each button is a no-op when the web view is gone or its history has nothing in that
     * direction.
     */
    @Override
    public void onClick(View view) {
        if (view == mBack) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (view == mRefresh) {
            if (mWebView != null) {
                mWebView.reload();
            }
        } else if (view == mForward) {
            if (mWebView != null && mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
    }


    /**
     * 根据自己的业务模式进行重写、控制是否是接口播放方式还是内部播放器播放方式
     */
    protected boolean isFullScreenPlayH5Video() {
        return true;
    }

    /**
     * Used as the first argument to setFullscreenH5VideoPlay, and only when
     * isFullScreenPlayH5Video returns true.
     */
    protected boolean isStandardFullScreenPlayMode() {
        return false;
    }


    /**
     * false hides the bar and also disables the scroll-driven animations; true shows the bar at
     * once.
     */
    public void setShowBottom(boolean enable) {
        this.mEnableShow = enable;
        if (mEnableShow) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public void requestCameraAndStoragePermission(X5AdvancedWebView.RequestPermissionResult requestPermissionResult) {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted && requestPermissionResult != null) {
                        requestPermissionResult.callResult(granted);
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null stops title forwarding.
     */
    public void setOnTitleReceiveLisenter(OnTitleReceiveListener onTitleReceiveListener) {
        mOnTitleReceiveListener = onTitleReceiveListener;
    }

    public interface OnTitleReceiveListener {
        void OnTitleReceive(String title);
    }

    /**
     * The target folder is the one FileUtils.getAppSDRoot returns for this context.
     */
    @SuppressLint("CheckResult")
    protected void webImageSave(String webPath) {
        if (TextUtils.isEmpty(webPath)) {
            return;
        }
        /*开始保存*/
        saveImageByGlide(webPath, FileUtils.getAppSDRoot(getContext(), true));
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(String webPath, String savePath) {
        if (TextUtils.isEmpty(webPath) || TextUtils.isEmpty(savePath)) {
            return;
        }
        // Glide's get() blocks until the download finishes, so it runs on the IO scheduler; the
        // file is then delivered to the main thread for the copy and toasts.
        Observable.create(e -> {
            File file = Glide.with(mContext)
                    .load(webPath)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            e.onNext(file);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file == null) {
                        HToast.showShort("保存失败,请检查网络是否正常");
                        return;
                    }
                    // The name is derived from the URL's hash, so saving the same image twice maps
                    // to the same file; the second save finds it and reports success without
                    // copying.
                    File targetFile = new File(savePath, getTargetFileName(webPath, ((File) file).getPath()));
                    if (targetFile.exists()) {
                        HToast.showShort("保存成功,请到相册查看");
                    } else {
                        FileUtils.copyFile((File) file, targetFile);
                        // The media scanner broadcast lets the gallery pick up the newly copied
                        // file.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetFile.getPath()))));
                        HToast.showShort("保存成功,请到相册查看");
                    }
                }, throwable -> HToast.showShort("保存失败,请检查网络是否正常"));

    }

    /**
     * Decoding only the bounds reads the MIME type without loading pixels. GIFs get .gif and every
     * other type, including an undetected one, gets .jpg; null is returned when either argument is
     * empty.
     */
    protected String getTargetFileName(String webPath, String filePath) {
        if (TextUtils.isEmpty(webPath) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (PictureMimeType.isGif(options.outMimeType)) {
            return MD5.getMD5(webPath) + ".gif";
        } else {
            return MD5.getMD5(webPath) + ".jpg";
        }
    }


    /*视频全屏播放*/
    protected void callOnShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Without a content root there is nowhere to place the video, so the request is ignored.
        if (h5VideoContent == null) {
            return;
        }
        // Only one full-screen view is shown at a time; a second request is refused at once by
        // telling its callback the view was hidden.
        if (h5VideoView != null) {
            callback.onCustomViewHidden();
            return;
        }

        h5VideoView = view;
        mCustomViewCallback = callback;
        h5VideoView.setBackgroundColor(Color.BLACK);
        // Added with lp so it fills the whole content root above the page.
        h5VideoContent.addView(h5VideoView, lp);
    }

    /**
     * As an instance field it is initialised at construction, so it exists before
     * callOnShowCustomView uses it despite being declared below it.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    protected void callOnHideCustomView() {
        if (h5VideoView == null || h5VideoContent == null) {
            return;
        }
        // Any exception from the callback is swallowed so the removal below still runs.
        try {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
        } catch (Exception e) {
        }
        h5VideoContent.removeView(h5VideoView);
        // Clearing the view lets the next full-screen request be accepted.
        h5VideoView = null;
    }
}
