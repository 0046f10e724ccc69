/*
 * Runs the app's launch screen, deciding whether to go straight to the home page, show the
 * personal-information dialog, open the guide page or play a picture or video splash advert.
 * onCreate builds the SplashPresenter, then either jumps home for scheme or push launches or loads
 * the layout; the presenter answers through handleTenantConfig and handleSplashData. handleGuide,
 * reachable from initView, a null tenant config or the dialog's dismissal, runs only once because
 * of isHandled. Delayed navigations go through mGuideHandler so onDestroy can cancel them, and the
 * splash's skip, countdown-end and play-end events all end in gotoIndex.
 */
package com.dravator.main.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.util.DateUtil;
import com.dravator.base.util.MainPageParser;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.splash.BaseSplashData;
import com.dravator.base.widget.splash.PictureSplashFragment;
import com.dravator.base.widget.splash.PictureSplashModeConfig;
import com.dravator.base.widget.splash.SplashBehaviourManager;
import com.dravator.base.widget.splash.SplashConfigMode;
import com.dravator.base.widget.splash.SplashView;
import com.dravator.base.widget.splash.VideoSplashFragment;
import com.dravator.base.widget.splash.VideoSplashModeConfig;
import com.dravator.base.widget.text.ColorClickableSpan;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.contract.SplashContract;
import com.dravator.main.mvp.model.entity.advert.AdvertSkipType;
import com.dravator.main.mvp.model.entity.advert.AdvertStatusType;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.model.entity.splash.SplashData;
import com.dravator.main.mvp.presenter.SplashPresenter;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

@Route(path = "/main/splash")
public class SplashActivity extends Activity implements SplashContract.View {

    /**
     * Delay in milliseconds before the guide page opens, or before the home page when no splash
     * config can be built.
     */
    private static final int START_DELAY_TIME = 300;
    boolean isClicked;//只处理一次点击
    private SplashView mSplashView;


    private SplashPresenter mPresenter;

    /**
     * Set by handleGuide on its first run so later calls from the dialog or the tenant config
     * callback do nothing.
     */
    private boolean isHandled;

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private MaterialDialog alertDialog = null;

    /**
     * Created anew by handleSplash; gotoIndex stops its timer so a running countdown cannot fire a
     * second navigation.
     */
    private SplashBehaviourManager splashBehaviourManager;

    /**
     * Bound to the looper of the thread that constructs the activity; every delayed navigation is
     * posted here so onDestroy can drop them all with one call.
     */
    private final Handler mGuideHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A launcher intent reaching an instance that is not the task root means the app's task is
        // already running, so finishing returns the user to it instead of restarting the splash.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // The presenter is built before the push check, so dynamic data and device info are
        // requested even on launches that skip the splash UI.
        initPresenter();

        // A push or scheme launch returns before setContentView, so mSplashView stays null on that
        // path and only navigation happens.
        if (handleFirmPush(getIntent())) {
            return;
        }

        setContentView(R.layout.activity_splash);

        findView();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending guide or home navigation so it cannot start after the activity is
        // gone.
        mGuideHandler.removeCallbacksAndMessages(null);
        if (alertDialog != null && alertDialog.isShowing()) {
            // Clearing the listener first keeps this dismissal from calling handleGuide and
            // starting requests during destruction.
            alertDialog.setOnDismissListener(null);
            alertDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void handleTenantConfig(TenantConfig tenantConfig) {
        // A null config skips the dialog and goes straight to handleGuide. A non-null one is
        // stored; if the protocol is already agreed, initView has already called handleGuide, so
        // nothing else happens here.
        if (tenantConfig == null) {
            handleGuide();
        } else {
            MainUtils.setTenantConfig(this, tenantConfig);
            if (!MainUtils.isAgreeProtocol(this)) {//未同意隐私政策
                // handleGuide runs on dismissal, after the positive button has recorded agreement.
                showPrivateProtocolDialog(this, tenantConfig, di -> handleGuide());
            }
        }
    }

    /**
     * 带 scheme 或推送数据启动时直接进入首页
     */
    private boolean handleFirmPush(Intent intent) {
        // Either a data URI, copied into the extras as KEY_SCHEME_URI, or a non-empty "data" extra
        // sends the user home after 200 ms. A link that comes without extras gets a new bundle
        // for its URI.
        if (intent != null) {
            // With no extras and no data URI the bundle is null and the method returns false, so
            // the normal splash flow continues.
            Bundle bundle = intent.getExtras() == null && intent.getData() != null ? new Bundle() : intent.getExtras();
            if (bundle != null) {
                boolean canClose = false;
                Uri data = intent.getData();
                if (data != null) {
                    bundle.putString("KEY_SCHEME_URI", data.toString());
                    canClose = true;
                }
                String dataJson = bundle.getString("data");
                if (!TextUtils.isEmpty(dataJson)) {
                    canClose = true;
                }
                if (canClose) {
                    // Example: a launch with a URI and an empty but non-null extras bundle still
                    // goes home 200 ms later, carrying KEY_SCHEME_URI.
                    gotoIndex(bundle, 200);
                    return true;
                }
            }
        }
        return false;
    }

    private void findView() {
        mSplashView = findViewById(R.id.splashContent);
    }

    private void initView() {
        // When the protocol was agreed on an earlier launch the splash flow starts at once; the
        // tenant config is fetched either way and stored when it arrives.
        if (MainUtils.isAgreeProtocol(this)) {
            handleGuide();
        }
        mPresenter.getTenantConfig();
    }

    private void initPresenter() {
        mPresenter = new SplashPresenter(this);

        mPresenter.loadDynamicData();

        mPresenter.updateDeviceInfo();
    }

    private void handleGuide() {
        if (isHandled) {
            return;
        }
        isHandled = true;
        // When isShowGuide returns true, local and then network splash data are requested;
        // otherwise only network data is requested, the guide page opens after START_DELAY_TIME
        // and province data is saved.
        if (MainUtils.isShowGuide(this)) {
            mPresenter.getLocalSplashData();
            mPresenter.getNetSplashData();
        } else {
            mPresenter.getNetSplashData();
            gotoGuidePage(START_DELAY_TIME);
            mPresenter.saveProvinceData();
        }
    }

    private void showPrivateProtocolDialog(Context context, TenantConfig tenantConfig,
                                           DialogInterface.OnDismissListener dismissListener) {
        // A tenant config arriving after the activity is finishing or destroyed must not show a
        // window on it.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        DialogBehavior behaviour = MaterialDialog.getDEFAULT_BEHAVIOR();
        alertDialog = new MaterialDialog(this, behaviour);
        // With back and outside touches disabled, the positive button is the only way the user can
        // close the dialog, and its action records agreement.
        alertDialog.cancelable(false);
        alertDialog.cancelOnTouchOutside(false);
        alertDialog.title(0, "个人信息保护指引");
        alertDialog.positiveButton(R.string.confirm, "我知道了", action -> {
            MainUtils.setAgreeProtocol(this);
            return null;
        });
        alertDialog.setOnDismissListener(dismissListener);

        DialogLayout dialogLayout = alertDialog.getView();
        dialogLayout.setBackgroundColor(Color.WHITE);
        TextView tvTitle = dialogLayout.getTitleLayout().findViewById(R.id.md_text_title);
        tvTitle.setTextColor(Color.BLACK);
        // Gives the dialog a white background with 10 dp corners.
        behaviour.setBackgroundColor(dialogLayout, Color.WHITE, DeviceUtils.dpToPixel(this, 10));

        DialogContentLayout contentLayout = dialogLayout.contentLayout;
        TextView textView = new TextView(this);
        int padding = (int) DeviceUtils.dpToPixel(context, 10);
        // Horizontal padding is twice the vertical: 10 dp gives 20 dp left and right, 10 dp on top
        // and none at the bottom.
        textView.setPadding(padding * 2, padding, padding * 2, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_common));
        // LinkMovementMethod is what lets the clickable spans receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String str = context.getString(R.string.private_dialog_content, context.getString(R.string.app_name));
        SpannableString spannableString = new SpannableString(str);
        // The content string must hold the opening bracket twice: the first starts the user-policy
        // link and the last the privacy-policy link, each span covering six characters, so a
        // bracket at index 12 gives a span from 12 to 18, exclusive. With only one bracket both
        // spans would start at the same index.
        int start = str.indexOf("《");
        int end = str.lastIndexOf("《");
        ColorClickableSpan clickableSpan = new ColorClickableSpan(context, ContextCompat.getColor(this, R.color.expand_color), new SplashActivity$2(this, tenantConfig));
        ColorClickableSpan colorClickableSpan = new ColorClickableSpan(context, ContextCompat.getColor(this, R.color.expand_color), new SplashActivity$3(this, tenantConfig));
        spannableString.setSpan(clickableSpan, start, start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorClickableSpan, end, end + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        contentLayout.addCustomView(0, textView, true, true, false);
        alertDialog.show();
    }

    private void gotoIndex() {
        gotoIndex(null, 0);
    }

    private void gotoIndex(long delayMills) {
        gotoIndex(null, delayMills);
    }

    /**
     * Stops the splash countdown first so it cannot trigger another navigation; a positive delay
     * posts the start through mGuideHandler, and zero starts the home page at once. The target
     * page comes from MainPageParser and the optional bundle is passed along.
     */
    private void gotoIndex(Bundle bundle, long delayMills) {
        if (splashBehaviourManager != null) {
            splashBehaviourManager.stopTimer();
        }
        if (delayMills > 0) {
            mGuideHandler.postDelayed(() -> PageSkip.startActivity(SplashActivity.this, MainPageParser.parse(SplashActivity.this), bundle, SplashActivity.this), delayMills);
        } else {
            PageSkip.startActivity(SplashActivity.this, MainPageParser.parse(SplashActivity.this), bundle, SplashActivity.this);
        }
    }



    private void gotoGuidePage(int delay) {
        // Posted through mGuideHandler so onDestroy can cancel it.
        mGuideHandler.postDelayed(() -> PageSkip.startActivity(SplashActivity.this, "/main/guide", null, SplashActivity.this), delay);
    }

    @Override
    public void handleSplashData(List<SplashData> splashDataList) {
        //跳到首页
        if (splashDataList == null || splashDataList.isEmpty()) {
            gotoIndex();
            return;
        }
        //开屏页数据
        SplashData splashData = splashDataList.get(0);
        //开屏页状态不在上架状态
        if (splashData.getValidStatus() != AdvertStatusType.SHOWING) {
            gotoIndex();
            return;
        }
        // A start or end time that DateUtil converts to 0 counts as unusable and sends the user
        // home.
        long start = DateUtil.dateToStamp(splashData.getStartTime());
        long end = DateUtil.dateToStamp(splashData.getEndTime());
        long currentTime = System.currentTimeMillis();
        if (start == 0 || end == 0) {
            gotoIndex();
            return;
        }
        // Both bounds are inclusive: with start 1000, end 2000 and a current time of 2000 the
        // splash still shows, while at 2001 it goes home.
        if (currentTime < start || currentTime > end) {
            gotoIndex();
            return;
        }

        // A cover type of 1 builds a picture config over the whole list; any other value builds a
        // video config from the first entry alone. Either builder may return null, which
        // handleSplash turns into a delayed home jump.
        handleSplash(splashData.getCoverType() == 1 ? setPictureSplashModeConfig(splashDataList) : setVideoSplashModeConfig(splashData));

    }

    private PictureSplashModeConfig setPictureSplashModeConfig(List<SplashData> splashDataList) {
        if (splashDataList == null || splashDataList.isEmpty()) {
            return null;
        }
        PictureSplashModeConfig pictureSplashModeConfig = new PictureSplashModeConfig();
        pictureSplashModeConfig.setFullScreen(false);
        pictureSplashModeConfig.setCountDownViewLocation(1);
        // The picture splash receives every entry in the list, not only the first one that was
        // validated.
        pictureSplashModeConfig.setAdverts(splashDataList);
        return pictureSplashModeConfig;
    }

    private VideoSplashModeConfig setVideoSplashModeConfig(SplashData splashData) {
        // A video entry without a path gets no config.
        if (splashData == null || TextUtils.isEmpty(splashData.getPath())) {
            return null;
        }
        VideoSplashModeConfig videoSplashModeConfig = new VideoSplashModeConfig();
        videoSplashModeConfig.setSplashData(splashData);
        return videoSplashModeConfig;
    }





    private void handleSplash(SplashConfigMode splashConfigMode) {
        // A new manager replaces any earlier one, so gotoIndex always stops the timer of the
        // latest splash.
        splashBehaviourManager = new SplashBehaviourManager();

        if (splashConfigMode == null ) {
            // With no config the user goes home after START_DELAY_TIME instead of seeing a splash.
            gotoIndex(START_DELAY_TIME);
        }else {
            //管理器绑定视图
            splashBehaviourManager.bindSplashView(mSplashView)
                    //绑定配置文件
                    .bindConfig(splashConfigMode)
                    //视频开屏触发事件绑定
                    .bindVideoSplashEvent(new VideoSplashFragment.VideoSplashEvent() {
                        @Override
                        public void handleSplashClick(BaseSplashData splashData) { //开屏区域点击
                            // Passed to handleSplashClick, which acts on the first click only.
                            SplashActivity.this.handleSplashClick(splashData);
                        }

                        @Override
                        public void skipOut(BaseSplashData position) {
                            // Skipping, playback ending and flashOnResume all lead to the home
                            // page.
                            gotoIndex();
                        }

                        @Override
                        public void onPlayEnd(BaseSplashData position) {
                            gotoIndex();
                        }

                        @Override
                        public void flashOnResume() {
                            gotoIndex();
                        }

                    })//图片开屏触发事件绑定
                    .bindPictureSplashEvent(new PictureSplashFragment.PictureSplashEvent() {
                        @Override
                        public void handleSplashClick(BaseSplashData splashData, int position) {
                            SplashActivity.this.handleSplashClick(splashData);
                        }

                        @Override
                        public void finishTimeDown() {
                            // The countdown finishing, skipping and flashOnResume all lead to the
                            // home page.
                            gotoIndex();
                        }

                        @Override
                        public void flashOnResume() {
                            gotoIndex();
                        }

                        @Override
                        public void handleSkipOut() {
                            gotoIndex();
                        }
                    })
                    //开始开屏展示
                    .startSplash();
        }
    }

    private void handleSplashClick(BaseSplashData splashData) {
        // Only the first click is handled; nothing in this class resets isClicked, so later clicks
        // on the splash are ignored.
        if (isClicked) {
            return;
        }
        isClicked = true;
        // A click on data that is not a SplashData only sets isClicked.
        if (splashData instanceof SplashData) {
            SplashData smallVideoData = (SplashData) splashData;
            MainUtils.skipAdvert(this, smallVideoData);
            //停止倒计时
            int forwardType = smallVideoData.getForwardType();
            // For news and link targets the countdown is stopped so it cannot send the user home
            // while the advert page is open; other forward types leave the timer running.
            if (forwardType == AdvertSkipType.NEWS || forwardType == AdvertSkipType.LINK) {
                if (splashBehaviourManager != null) {
                    splashBehaviourManager.stopTimer();
                }
            }
        }
    }
}
