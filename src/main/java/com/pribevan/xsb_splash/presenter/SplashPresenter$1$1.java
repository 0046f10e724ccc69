/*
 * Polls the two states that SplashPresenter shares with it, hzStatus for the ad request and
 * splashStatus for the splash image, on every tick of the presenter's connection countdown. It
 * uses them to decide when the launch screen may leave. While no ad request exists, it starts one
 * or gives up on it. Once both requests have settled, it cancels the countdown and either hands
 * over to the view or falls back to a Tencent ad or the main activity. When time runs out,
 * onFinish makes the same decision from whatever state was reached.
 */
package com.pribevan.xsb_splash.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_splash.presenter.SplashPresenter.AdStatus;

import java.util.Objects;

    class LaunchCountDownTimer extends CountDownTimer {
    private final SplashPresenter presenter;
    private final Activity activity;
    private final ViewGroup group;

        LaunchCountDownTimer(SplashPresenter presenter, Activity activity, ViewGroup group, long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
            this.presenter = presenter;
            this.activity = activity;
            this.group = group;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick with more than 400 ms left sends the ad request if a saved config exists,
            // and requestHzAds sets LOADING, so only one tick sends it. With the 2000 ms window
            // ticking every 100 ms, a config must be there by roughly 500 ms left; from 400 ms
            // down the request is marked FAILED.
            if (presenter.hzStatus == AdStatus.NONE) {
                if (millisUntilFinished > 400) {
                    if (AdsUtil.INSTANCE.hasSavedConfig()) {
                        new StringBuilder().append("有广告配置").append(millisUntilFinished);
                        presenter.requestHzAds();
                    } else {
                        new StringBuilder().append("没有广告配置").append(millisUntilFinished);
                    }
                } else {
                    presenter.hzStatus = AdStatus.FAILED;
                    new StringBuilder().append("没有广告配置，超时").append(millisUntilFinished);
                }
                // The splash state is not looked at until the ad request has at least started or
                // been given up.
                return;
            }
            if (presenter.splashStatus == AdStatus.NONE || presenter.splashStatus == AdStatus.LOADING) {
                return;
            }
            // With the splash failed and the ad request no longer loading, the countdown cancels
            // itself, which also keeps onFinish from running the fallback a second time.
            if (presenter.splashStatus == AdStatus.FAILED) {
                if (presenter.hzStatus == AdStatus.LOADING) return;
                if (presenter.connectionOutCountDownTimer != null) {
                    //两个任务都结束了,取消链接超时倒计时
                    presenter.connectionOutCountDownTimer.cancel();
                }
                // The fallback runs only when both requests failed and main is not yet open:
                // tenant 319 loads a Tencent splash ad, every other tenant goes straight to main.
                if (presenter.hzStatus == AdStatus.FAILED && !presenter.hasStartMain) {
                    //汇知汜没有获取到广告结果，根据租户id跳转不同页面
                    if (Objects.equals(XSBCoreApplication.getInstance().getBaseTenantId(), "319"))
                        //319租户直接用腾讯广告
                        presenter.getTencentAd(activity, group); else
                        presenter.hideLaunchAndTurnMain(true, true);
                }
                if (null != presenter.v) {
                    presenter.v.hideLaunchAndHandleResponse();
                }
                return;
            }
            // A successful splash waits only while the ad request is loading, then cancels the
            // countdown and lets the view handle the results.
            if (presenter.splashStatus == AdStatus.SUCCESS) {
                if (presenter.hzStatus == AdStatus.LOADING) return;
                if (presenter.connectionOutCountDownTimer != null) {
                    //两个任务都结束了,取消链接超时倒计时
                    presenter.connectionOutCountDownTimer.cancel();
                }
                if (null != presenter.v) {
                    presenter.v.hideLaunchAndHandleResponse();
                }
            }
        }



        @Override
        public void onFinish() {
            presenter.countdownFinish = true;
            // A splash still loading at the end hands over to the view only if the ads arrived;
            // otherwise the fallback runs and the countdown is cancelled.
            if (presenter.splashStatus == AdStatus.LOADING) {
                if (presenter.hzStatus == AdStatus.SUCCESS) {
                    if(null != presenter.v){
                        presenter.v.hideLaunchAndHandleResponse();
                    }
                } else {
                    if (!presenter.hasStartMain) {
                        //汇知汜没有获取到广告结果，根据租户id跳转不同页面
                        if (Objects.equals(XSBCoreApplication.getInstance().getBaseTenantId(), "319"))
                            //319租户直接用腾讯广告
                            presenter.getTencentAd(activity, group); else
                            presenter.hideLaunchAndTurnMain(true, true);
                    }
                    if (presenter.connectionOutCountDownTimer != null) {
                        //两个任务都结束了,取消链接超时倒计时
                        presenter.connectionOutCountDownTimer.cancel();
                    }
                }
            }
            else{
                // A NONE or SUCCESS splash state, or a failure on just one side, leaves the
                // decision to the view; only a double failure triggers the fallback.
                if(presenter.splashStatus == AdStatus.FAILED && presenter.hzStatus == AdStatus.FAILED){
                    if (!presenter.hasStartMain) {
                        //汇知汜没有获取到广告结果，根据租户id跳转不同页面
                        if (Objects.equals(XSBCoreApplication.getInstance().getBaseTenantId(), "319"))
                            //319租户直接用腾讯广告
                            presenter.getTencentAd(activity, group); else
                            presenter.hideLaunchAndTurnMain(true, true);
                    }
                }else{
                    if(null != presenter.v){
                        presenter.v.hideLaunchAndHandleResponse();
                    }
                }

            }
        }
    }
