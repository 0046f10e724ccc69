/*
 * Sets up the app's shared libraries at process start: router, pull-to-refresh defaults, video
 * player engine, speech synthesis, foreground tracking, statistics and a preloaded web view.
 * onCreate runs these in a fixed order after the parent's setup. The router must come before
 * statistics, because the statistics user callback looks up UserService through ARouter. The
 * remaining overrides set the empty-page defaults and the flags the parent application reads.
 */
package com.dravator.base.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.dravator.base.service.UserService;
import com.dravator.base.widget.empty.GlobalNoDataCallback;
import com.dravator.base.widget.empty.GlobalNoNetCallback;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.base.widget.web.PreloadWebView;
import com.dravator.gsyplayer.GSYWifiTipsManager;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.statistics.StatisticConfigure;
import com.dravator.statistics.StatisticUser;
import com.dravator.xinhuasdk.base.ForegroundCallbacks;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * <pre>
 *    desc   : BaseApplication
 * </pre>
 */
public class BaseApplication extends HBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialized first among the local steps, because later code, including the statistics
        // callback, navigates through ARouter.
        initConfigRouter();
        initConfigSmartRefresh();
        initConfigVideoPlayer();
        initConfigSpeech();
        //统计
        ForegroundCallbacks.init(this);
        // Registered after ForegroundCallbacks.init and after the router.
        initStatistics();
        PreloadWebView.getInstance().preload();
    }

    private void initStatistics() {
        // Captures the application so the lambda can pass it as the Context for each UserService
        // call.
        BaseApplication app = this;
        // The callback builds a fresh StatisticUser from UserService each time it runs, so it
        // reports whoever is logged in at that moment rather than at startup.
        StatisticConfigure.init(this, () -> {
            UserService userService = ARouter.getInstance().navigation(UserService.class);
            StatisticUser statisticUser = new StatisticUser();
            statisticUser.setUserName(userService.getUserName(app));
            // The id is turned into a String by concatenation; a user id of 42 is sent as "42".
            statisticUser.setUserId(userService.getUserId(app) + "");
            statisticUser.setSex(userService.getUserSex(app));
            return statisticUser;
        });
    }

    private void initConfigSpeech() {
        SpeechSynthesizerManage.instance().init(this);
    }

    private void initConfigVideoPlayer() {
        // Uses Exo2PlayerManager as the player engine and ExoPlayerCacheManager for caching.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        GSYWifiTipsManager.setShowWifiOnlyFirst(true);
    }

    private void initConfigSmartRefresh() {
        // SmartRefreshLayout defaults are static, so they apply to refresh layouts created after
        // this call; each layout gets a ClassicsHeader in Translate spinner style.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        // Each layout gets the app's CommonClassicFooter, also in Translate style, so header and
        // footer move the same way.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public @NonNull
            RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new CommonClassicFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                // Runs for every refresh layout and puts a fixed tag string on its underlying
                // view.
                layout.getLayout().setTag("close egg");
            }
        });
    }

    private void initConfigRouter() {
        //路由
        try {
            // An exception thrown by ARouter.init is caught and ignored, so onCreate continues
            // with the other steps.
            ARouter.init(this);
        } catch (Exception e) {

        }

    }

    @Override
    protected void initEmptyView() {
        // Registers the global no-data and no-network page callbacks with EmptyLoad, sets its
        // default show status to 4, then applies the configuration.
        EmptyLoad.beginBeforehandConfig()
                .registerNoDataPageCallback(new GlobalNoDataCallback())
                .registerNoNetWorkPageCallback(new GlobalNoNetCallback())
                .defultShowStatus(4)
                .applyConfig();
    }

    @Override
    public boolean isOpenActivityHijack() {
        return false;
    }

    @Override
    public boolean isOpenCrashHint() {
        return false;
    }

    @Override
    protected boolean isOpenX5MultiProcessInit() {
        return true;
    }

    @Override
    protected boolean isOpenX5MultiThreadInit() {
        return true;
    }

}
