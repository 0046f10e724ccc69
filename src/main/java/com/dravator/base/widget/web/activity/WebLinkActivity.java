/*
 * Hosts a WebLinkFragment under a title bar and feeds it the URL, HTML content and options read
 * from a WebLinkConfigEntity in the launch bundle. initBundle copies the entity into fields, and
 * onClickEmptyLayout, also run from initData, either shows the no-network state or attaches the
 * fragment. The fragment talks back through the bridge methods, of which only onReceivedTitle does
 * work here. The title bar's back button finishes the screen, while the system back key first
 * walks the WebView's history, and an optional right button shares the current page.
 */
package com.dravator.base.widget.web.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.base.R;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.web.WebShareData;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.DeviceUtils;

/**
 * 通用网页加载Activity，仅能展示Titlebar二级网页
 */
@Route(path = "/base/webLink")
public class WebLinkActivity<P extends IPresenter> extends BaseTitleActivity<P> implements WebLinkFragment.WebLinkActivityBridge {
    /**
     * 带Titlebar一般外链
     */
    private static final int WAP_PAGE_MODE_FLEXIBLE_LINK = 1;
    /**
     * Key under which the launching side puts a serializable WebLinkConfigEntity; without it the
     * screen falls back to whatever mWapLoadUrl a subclass has set.
     */
    public static final String BUNDLE_KEY_WEB_CONFIG_MODE = "BUNDLE_KEY_WEB_CONFIG_MODE";
    protected String mWapLoadUrl;
    protected String mWapContent;

    protected boolean showWebActionBar;

    /**
     * Only ever assigned WAP_PAGE_MODE_FLEXIBLE_LINK in this class, so the mode checks below pass.
     */
    private int wapPageMode = WAP_PAGE_MODE_FLEXIBLE_LINK;
    private WebLinkConfigEntity configEntity;
    /**
     * Chooses the layout in getContentLayoutId; stays false unless the config sets it.
     */
    private boolean isAboutUs;

    protected WebLinkFragment webLinkFragment;

    @Override
    protected int getContentLayoutId() {
        // isAboutUs is set only in initBundle, so the about-us layout is picked only if initBundle
        // has run before this is called.
        return isAboutUs ? R.layout.activity_web_linke_us : R.layout.activity_web_link;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing entry gives null, which leaves configEntity null and every field below
            // untouched.
            configEntity = (WebLinkConfigEntity) bundle.getSerializable(BUNDLE_KEY_WEB_CONFIG_MODE);
            if (configEntity != null) {
                this.wapPageMode = WAP_PAGE_MODE_FLEXIBLE_LINK;

                mWapLoadUrl = configEntity.getWebUrl();
                mWapContent = configEntity.getHtmlContent();
                showWebActionBar = configEntity.isNeedWebActionBar();
                isAboutUs = configEntity.isAboutUs();
            }
            return super.initBundle(bundle);
        } else {
            // A null bundle returns false without reaching the parent's initBundle.
            return false;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initWindow() {
        super.initWindow();
        SystemBarUtils.setStatusBarColor(this, Color.WHITE);
        SystemBarUtils.setDarkMode(this);

    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        onClickEmptyLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng share SDK receives the results of the share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Without a connection only the no-network view is shown and no fragment is attached.
        if (DeviceUtils.hasInternet(this)) {
            mEmptyLoad.showSuccess();

            if (this.wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
                if (configEntity != null) {
                    // Fields are re-read from the config on each call, and the share button is
                    // configured only here, after the network check has passed.
                    mWapLoadUrl = configEntity.getWebUrl();
                    mWapContent = configEntity.getHtmlContent();
                    showWebActionBar = configEntity.isNeedWebActionBar();
                    setTitleRightEnableShare(configEntity.isNeedShare());
                }
                // Runs even with no config, in which case the fragment gets the URL a subclass put
                // in mWapLoadUrl.
                attachWapFragment();
            }

        } else {
            mEmptyLoad.showNoNetWork();
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onReceivedTitle(String title) {
        if (this.wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
            if (configEntity != null) {
                // Fixed-title mode keeps the configured wapTitle and uses the page title only when
                // that is empty. Follow mode always takes the page title. With neither flag, or
                // with no config, page titles are ignored.
                if (configEntity.isFixTitleMode()) {
                    if (TextUtils.isEmpty(configEntity.getWapTitle())) {
                        if (mTitleBar != null) {
                            mTitleBar.setTitle(title);
                        }
                    }
                } else if (configEntity.isFollowWebTitle()) {
                    if (mTitleBar != null) {
                        mTitleBar.setTitle(title);
                    }
                }
            }

        }
    }

    protected void attachWapFragment() {
        // Looks up a fragment by its class-name tag first, so one already added under that tag is
        // reused instead of being added again.
        webLinkFragment =
                (WebLinkFragment) findFragment(
                        WebLinkFragment.class.getName());
        if (webLinkFragment == null) {


            // Refresh is on only when a config exists and asks for it; the other two flags are
            // false and the last argument is null.
            webLinkFragment = WebLinkFragment.newInstance(mWapLoadUrl,
                    mWapContent, showWebActionBar,
                    configEntity != null && configEntity.isNeedRefresh(),
                    false, false,
                    null);


            // Registers this activity as the bridge, so callbacks such as onReceivedTitle are
            // delivered here.
            webLinkFragment.setActivityBridge(this);
            addFragment(R.id.fragment_contain, webLinkFragment, WebLinkFragment.class.getName());
        }
    }

    @Override
    public boolean isPreloadEnuType() {
        return false;
    }


    private void loadTitle() {
        mViewDivider.setVisibility(View.GONE);

        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back_black);


        mTitleBar.setLeftBtnOnClickListen(view -> finish());


        mViewDivider.setVisibility(View.VISIBLE);
        mViewDivider.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 2));

        if (this.wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
            // With no config the title is set to null, and onReceivedTitle leaves it that way
            // because it also needs a config.
            mTitleBar.setTitle(configEntity != null ? configEntity.getWapTitle() : null);
        }
        // Long titles are cut with an ellipsis at the end.
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);
    }

    protected void setTitleRightEnableShare(boolean enable) {
        if (mTitleBar == null) {
            return;
        }

        if (enable) {
            mTitleBar.setRightBtnOnlyImage(R.drawable.ic_more_black);
            mTitleBar.setRightBtnTextEnabled(true);
            mTitleBar.setRightBtnOnClickListen(v -> performShare());
        } else {
            // An image id of 0 clears the right-button icon, and the null listener makes taps do
            // nothing.
            mTitleBar.setRightBtnOnlyImage(0);
            mTitleBar.setRightBtnOnClickListen(null);
        }
    }

    protected void performShare() {
        if (this.wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
            WebShareData webShareData = new WebShareData();
            String curUrl = webLinkFragment != null ? webLinkFragment.currentUrl() : null;
            String curTitle = webLinkFragment != null ? webLinkFragment.currentTitle() : null;

            // Only when the config asks to follow the page are the current URL, title and share
            // image copied, each only if non-empty. Otherwise ShareUtils receives the WebShareData
            // with those fields left unset.
            if (configEntity != null && configEntity.isFollowWebShare()) {
                if (!TextUtils.isEmpty(curUrl)) {
                    webShareData.setWebShareUrl(curUrl);
                }

                if (!TextUtils.isEmpty(curTitle)) {
                    webShareData.setWebShareTitle(curTitle);
                }

                if (!TextUtils.isEmpty(configEntity.getShareImg())) {
                    webShareData.setWebShareImage(configEntity.getShareImg());
                }

            }

            ShareUtils.shareCommon(this, webShareData);
        }
    }

    @Override
    public void requestSubmitDataToJs() {

    }

    @Override
    public void setReadVoiceButtonStatus(boolean readVoice) {

    }

    @Override
    public long getNewsId() {
        return 0;
    }

    @Override
    public boolean isUsePreLoadWebView() {
        return false;
    }

    private void goBack() {
        // Back first steps through the WebView's history. Only when there is no page to return to,
        // or no fragment or WebView yet, does the activity finish.
        if (this.webLinkFragment != null && this.webLinkFragment.getWebView() != null && this.webLinkFragment.getWebView().canGoBack()) {
            this.webLinkFragment.getWebView().goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }


}
