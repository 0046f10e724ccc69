/*
 * Drives the splash flow of SplashActivity. The ad request and the splash image load record their
 * progress in hzStatus and splashStatus, which LaunchCountDownTimer polls during a window started
 * by getSplash. From there the flow fades the launch view into a timed splash image, hands over to
 * the view, or falls back to a Tencent ad or straight to the main activity. turnMain opens main at
 * most once, cancels the timers and finishes the view. tryCountDown closes the activity after 10 s
 * if nothing finished it earlier.
 */
package com.pribevan.xsb_splash.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lorvivan.base.pugin.PluginManager;
import com.lorvivan.base.pugin.imp.TencentAdPlugin;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_splash.application.SplashApplication;
import com.pribevan.xsb_splash.i.ValueAnimCallback;
import com.pribevan.xsb_splash.response.HzResponse;
import com.pribevan.xsb_splash.utils.AnimUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SplashPresenter extends IBasePresenter<SplashActivity> {
    private boolean isLoadSuccess = false;
    private long animTime = 500;
    private long splashCountDownTime = 3000;
    private CountDownTimer countDownTimer;
    /**
     * Set once main has been opened; it blocks later jumps and the fallback in
     * LaunchCountDownTimer.
     */
    boolean hasStartMain;
    private boolean hasHideSplash;
    long connectionTimeout = 2000;
    boolean countdownFinish = false;
    /**
     * Shared with LaunchCountDownTimer, which reads both on every tick and may set hzStatus to
     * FAILED itself.
     */
    AdStatus hzStatus = AdStatus.NONE, splashStatus = AdStatus.NONE;
    CountDownTimer connectionOutCountDownTimer;//链接超时倒计时 每个链接超时 2s

    public enum AdStatus {
        NONE, LOADING, SUCCESS, FAILED,
    }

    /**
     * Maps the splash image result onto splashStatus, which the polling countdown checks.
     */
    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
        splashStatus = isLoadSuccess ? AdStatus.SUCCESS : AdStatus.FAILED;
    }

    public void setSplashCountDownTime(long splashCountDownTime) {
        this.splashCountDownTime = splashCountDownTime;
    }

    public void cancelBackgroundCountDown() {
        if (null != backgroundCountDownTimer) {
            backgroundCountDownTimer.cancel();
            backgroundCountDownTimer = null;
        }
    }


    /**
     * The Handler posts to the calling thread's looper; after 100 ms the countdown starts with a
     * connectionTimeout window ticking every 100 ms, about 20 polls for 2000 ms. The reference is
     * kept so the timer can cancel itself and cancelCountDown can stop it.
     */
    public void getSplash(Activity activity, ViewGroup container) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //链接超时倒计时，期间轮询汇知汜广告与启动图的请求状态
                connectionOutCountDownTimer = new LaunchCountDownTimer(SplashPresenter.this, activity, container, connectionTimeout, 100);
                connectionOutCountDownTimer.start();
            }
        }, 100);
    }


    /**
     * The NONE guard, and setting LOADING before the call, keep repeated ticks from sending a
     * second request; on success the list reaches the view before SUCCESS is published.
     */
    final void requestHzAds() {
        if (hzStatus != AdStatus.NONE) return;
        hzStatus = AdStatus.LOADING;
        AdsUtil.INSTANCE.getSplashAds(new AdCallback() {

            @Override
            public void onGetAds(@NonNull List<AdResult> adsList) {
                v.setHzResult(adsList);
                hzStatus = AdStatus.SUCCESS;
            }

            @Override
            public void onError(@NonNull String s) {
                hzStatus = AdStatus.FAILED;
            }

            @Override
            public void onNoAds(@NonNull ErrorEnum errorEnum) {
                hzStatus = AdStatus.FAILED;
            }
        }, false);
    }

    /**
     * 拉取汇知汜广告配置，保存后请求广告
     */
    private void fetchHzConfig() {
        // Request code 9 ties this request to the two annotated handlers, one for failure and one
        // for success.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = false, netRequestCode = 9)
            public void getHzAdsFailed(String msg, int requestType) {
                hzStatus = AdStatus.FAILED;
            }

            @MvpNetResult(netRequestCode = 9)
            public void getHzAdsSuccess(List<HzResponse> list) {
                // The response list is saved as the ad config in JSON form, and the ad request is
                // posted 30 ms later.
                String setting = JSON.toJSONString(list);
                AdsUtil.INSTANCE.saveAdsConfig(setting);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestHzAds();
                    }
                }, 30);
            }
        }, SplashApplication.getApi().getHzAds(), 9);
    }


    public void getTencentAd(Activity activity, ViewGroup container) {
        try {
            // loadSplashAd gets three callbacks: the first and third open main without the video
            // event; the second shows the ad in the container, opening main instead when there is
            // no container or showing throws a RuntimeException.
            PluginManager.a(TencentAdPlugin.class).loadSplashAd(activity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    turnMain(true, false);
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (container != null) {
                        try {
                            PluginManager.a(TencentAdPlugin.class).showSplashAd(container);
                        } catch (RuntimeException e) {
                            turnMain(true, false);
                        }
                    } else {
                        turnMain(true, false);
                    }
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    turnMain(true, false);
                    return null;
                }
            });
        } catch (Exception e) {
            // A failure while loading is only logged; nothing opens main from here.
            LogUtils.c(e.getMessage());
            new StringBuilder().append("getTencentAd: failed").append(e.getMessage());
        }
    }

    public void hideLaunchAndShowSplash(boolean backStage) {
        // Fades from 1 to 0 over animTime, 500 ms, passing each value to hideLaunch; callback b
        // hides it with -1 and then starts the splash.
        AnimUtils.createValueAnim(1f, 0f, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void a(Float value) {
                if (null == v) return;
                v.hideLaunch(value, true);
            }

            @Override
            public void b() {
                if (null != v) v.hideLaunch(-1f, false);
                showSplash(backStage);
            }

            @Override
            public void c() {

            }
        });

    }

    private void showSplash(boolean backStage) {
        LogUtils.m("---------showSplash----------->");
        if (null != v) v.showCountDownTimer(true, backStage);
        // The timer runs 100 ms past the splash time and ticks each second to update the view's
        // counter, so 3000 ms gives 3100 ms. The jump below is posted at splashCountDownTime -
        // 100, 2900 ms, so it fires before the timer ends and onFinish has nothing to do.
        countDownTimer = new CountDownTimer(splashCountDownTime + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != v) v.setCountDown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        AnimUtils.createValueAnim(0f, 1f, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void a(Float value) {
                if (null == v) return;
                v.showSplash(value, backStage);
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }
        });
        /**
         * 启动图转到主界面时间
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                turnMain(true, true);
            }
        }, splashCountDownTime - 100);
    }


    public void hideLaunchAndTurnMain(boolean backStage, boolean sendEvent) {
        turnMain(backStage, sendEvent);
    }

    public void hideSplashAndTurnMain() {
        // Skipped once main is open or callback c has set hasHideSplash.
        if (hasStartMain || hasHideSplash) return;
        AnimUtils.createValueAnim(1f, 0f, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void a(Float value) {
                if (null == v) return;
                v.hideSplash(value, true);
            }

            @Override
            public void b() {
                if (null != v) v.hideSplash(-1f, false);
                turnMain(true, true);
            }

            @Override
            public void c() {
                hasHideSplash = true;
            }
        });

    }


    /**
     * Closes the splash without opening main: the timers and the video stop and the activity
     * finishes.
     */
    private void hotStartFinish() {
        //热启动回到APP最长时限判断。
        cancelCountDown();
        if (null != v) {
            v.stopVideo();
            v.finishActivity();
        }
    }


    /**
     * Fields are nulled after cancelling, so a repeated call, such as onDestroy after turnMain,
     * does nothing.
     */
    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (connectionOutCountDownTimer != null) {
            connectionOutCountDownTimer.cancel();
            connectionOutCountDownTimer = null;
        }
    }

    private boolean hasFinished = false;
    private Timer backgroundCountDownTimer;

    /**
     * hasFinished is set first so a pending background timeout returns without acting. The jumps
     * happen only when backStage is true and a view exists, and hasStartMain then blocks them on
     * later calls. Timers are cancelled and the view finished on every call.
     */
    public void turnMain(boolean backStage, boolean sendEvent) {
        hasFinished = true;
        cancelBackgroundCountDown();
        if (backStage && null != v) {
            v.stopVideo();
            if (!hasStartMain) JumpUtils.activityJump(v, R.string.MainActivity);
            if (sendEvent && !hasStartMain) {
                isJumpToVideoActivity();
            }
            hasStartMain = true;
        }
        cancelCountDown();
        if (null != v) v.finish();
    }

    @Override
    public void onDestroy() {
        cancelCountDown();
        cancelBackgroundCountDown();
        super.onDestroy();
    }

    /**
     * Replaces any earlier 10 s timeout. Timer runs its task on its own thread, so the work is
     * posted to the main looper, and hasFinished is checked again there because turnMain may have
     * run in between.
     */
    public void tryCountDown() {
        if (hasFinished) return;
        if (backgroundCountDownTimer != null) {
            backgroundCountDownTimer.cancel();
        }
        backgroundCountDownTimer = new Timer();
        backgroundCountDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFinished) return;
                        hasFinished = true;
                        hotStartFinish();
                    }
                });
            }
        }, 10000);
    }

    /**
     * 跳转到视频页面
     */
    public void isJumpToVideoActivity() {
        // turnMain calls this only on the first jump to main with sendEvent true, and it jumps
        // only when the view's flag is set.
        if (null != v && v.isNews_CommunityVideoActivity) {
            JumpUtils.activityJump(v, R.string.news_CommunityVideoActivity);
        }
    }
}
