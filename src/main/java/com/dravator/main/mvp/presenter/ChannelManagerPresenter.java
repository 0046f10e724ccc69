/*
 * Activity-scoped presenter for channel management that passes a ChannelDiffData to its model to
 * be saved; nothing from the result reaches the view.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ChannelManagerPresenter extends BasePresenter<ChannelManagerContract.Model, ChannelManagerContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;


    @Inject
    public ChannelManagerPresenter(ChannelManagerContract.Model model, ChannelManagerContract.View rootView
        , RxErrorHandler handler, Application application
        , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are nulled, so nothing here may
        // touch the handler, application or app manager after destroy.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void saveChannelData(ChannelDiffData data) {
        // The subscribeOn nearest the source decides where the save runs, here the io thread. The
        // later subscribeOn(mainThread) only moves the empty doOnSubscribe hook, and observeOn
        // delivers completion on the main thread. Subscribing with no callbacks makes this
        // fire-and-forget.
        mModel.saveChannelData(data)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
            }).subscribe();
    }
}
