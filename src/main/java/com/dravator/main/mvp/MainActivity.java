/*
 * Main screen, reachable through ARouter by path, that hosts the tab pages. The tabs are a bottom
 * navigation bar added in code over a pager that cannot be swiped, and both are built from the
 * same bottom data returned by MainUtils.getDynamicData(). A tab click moves the pager to that
 * page, then shows or hides the inherited immersive status-bar view depending on which fragment is
 * now current. On data setup it asks for location permission, checks for an app update, reports
 * integral events and installs a speech token loader. Location is stopped in onDestroy, and
 * activity results are forwarded to the UMeng share API.
 */
package com.dravator.main.mvp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.vector.update_app.UpdateAppManager;
import com.dravator.base.base.BasePushActivity;
import com.dravator.base.service.UserService;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.CheckVersionUtil;
import com.dravator.base.util.SystemLocationManager;
import com.dravator.integral.IntegralUtil;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.intelligentspeech.token.BuiltInTokenLoad;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerMainComponent;
import com.dravator.main.di.module.MainModule;
import com.dravator.main.mvp.contract.MainContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.MainPresenter;
import com.dravator.main.mvp.ui.adapter.MainPagerAdapter;
import com.dravator.main.mvp.ui.fragment.DynamicFragment;
import com.dravator.main.mvp.ui.fragment.ServiceFragment;
import com.dravator.main.mvp.ui.widget.tab.bottom.CommonBottomNavigationBar;
import com.dravator.main.mvp.ui.widget.tab.bottom.bean.BottomBean;
import com.dravator.main.mvp.ui.widget.tab.bottom.view.EasyNavigationBar;
import com.dravator.main.mvp.utils.AliSpeechInitUtil;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.carousel.ScrollableViewPager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ARouter opens this screen under this path, so callers need no class reference.
 */
@Route(path = "/main/main")
public class MainActivity extends BasePushActivity<MainPresenter> implements MainContract.View, EasyNavigationBar.OnTabClickListener {

    /**
     * Parent layout of the page; the bottom bar is added to it at runtime, aligned to its bottom
     * edge.
     */
    @BindView(R2.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Swiping is turned off in initViewPager, so the page changes only through tab clicks in
     * onTabSelectEvent.
     */
    @BindView(R2.id.scrollableViewPager)
    ScrollableViewPager scrollableViewPager;

    /**
     * Set once in initViewPager; onTabSelectEvent reads the current fragment from it, and
     * getMainPagerAdapter exposes it.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Created on the first initLocation call and reused after that.
     */
    private RxPermissions rxPermissions;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a MainModule bound to this view,
        // then injects the presenter into this activity.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The title bar and divider come from the base activity; this screen shows neither.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        initBottomNavigation();
        initViewPager();
    }

    /**
     * Turns the pushed fields into a NewsListData and hands it to MainUtils.skip from this
     * activity; the one id fills both id and objectId.
     */
    @Override
    protected void handlePushNewsData(long id, int type, String url, int style) {
        NewsListData newsListData = new NewsListData();
        newsListData.setId(id);
        newsListData.setObjectId(id);
        newsListData.setType(type);
        newsListData.setLinkUrl(url);
        newsListData.setLinkStyle(style);
        MainUtils.skip(this, newsListData);
    }

    private void initBottomNavigation() {
        // Full width, with its height taken from the bottom_navigation_bar_total_height dimension.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_total_height));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        CommonBottomNavigationBar naviBar = new CommonBottomNavigationBar(this);
        naviBar.setViewPager(scrollableViewPager);
        // Tab data comes from createTestData(), the same source initViewPager uses for the
        // adapter, so the bar and the pager read the same tab list.
        naviBar.setData(createTestData());
        naviBar.setOnTabClickListener(this);
        rlContainer.addView(naviBar, params);
    }

    /**
     * The fragment manager and tab beans given to the adapter decide the pages; the bar set up
     * before this is bound to the same pager.
     */
    private void initViewPager() {
        scrollableViewPager.setScrollable(false);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this, createTestData().getTabBeans());
        scrollableViewPager.setAdapter(pagerAdapter);
        // The starting page is treated as DynamicFragment, so the immersive view begins hidden.
        setSystemBarStatus(DynamicFragment.class);
    }

    /**
     * Calls MainUtils.getDynamicData() again on every call, with no value kept between calls.
     */
    private BottomBean createTestData() {
        return MainUtils.getDynamicData().getBottom();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Asks for the location permission first, then runs the update check, the integral reports
        // and the speech setup, in that order.
        initLocation();
        checkVersion();
        IntegralUtil.openApp();
        // The integral login report is sent only when UserService says a user is logged in; the
        // app-open report is sent every time.
        if (ARouter.getInstance().navigation(UserService.class).isLogin(this)) {
            IntegralUtil.login();
        }
        initSpeech();
    }

    private void checkVersion() {
        // CheckVersionUtil serves as the HTTP layer, and the dialog takes the app theme color and
        // the button text "升级"; update() starts the check.
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setHttpManager(new CheckVersionUtil())
                .setUpdateUrl("xxx")//更新地址
                .setThemeColor(BaseUtils.getThemeColor(this))//主题颜色
                .setBtnText("升级")
                .build()
                .update();
    }

    private void initSpeech(){
       // Installs the loader on the shared synthesizer manager; when the loader calls back, the
       // value v and this activity go to AliSpeechInitUtil.requestNewToken.
       SpeechSynthesizerManage.instance().setTokenLoader(new BuiltInTokenLoad<>(this, v -> {
           AliSpeechInitUtil.requestNewToken(v,MainActivity.this);
       }));
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the net_error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public boolean onTabSelectEvent(View view, int position) {
        scrollableViewPager.setCurrentItem(position);
        setSystemBarStatus(pagerAdapter.getCurrentFragment().getClass());
        return false;
    }

    @Override
    public boolean onTabReSelectEvent(View view, int position) {
        return false;
    }

    /**
     * Gives other classes the adapter so they can reach the pager's fragments.
     */
    public MainPagerAdapter getMainPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Compares exact classes: ServiceFragment or DynamicFragment hides the immersive view, and any
     * other class, subclasses included, shows it. Nothing happens when the view is null.
     */
    private void setSystemBarStatus(Class<?> fragmentClass) {
        if (mViewImmersive != null) {
            if (fragmentClass == ServiceFragment.class || fragmentClass == DynamicFragment.class) {
                mViewImmersive.setVisibility(View.GONE);
            } else {
                mViewImmersive.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * RxPermissions emits one Boolean that is true only when both location permissions are
     * granted; location starts only then. A denial, or an error, does nothing.
     */
    private void initLocation() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        rxPermissions.request(permissions)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            SystemLocationManager.getInstance().startLocation(MainActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Location was started with this activity, so it is stopped before the base teardown.
        SystemLocationManager.getInstance().stopLocation(MainActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the UMeng share SDK receive results for the flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
