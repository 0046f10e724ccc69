/*
 * Asks the user-center model for the user's integral data and hands the result to the view.
 * getIntegral runs the model's request off the main thread, delivers results on the main thread
 * and ties the subscription to the view's lifecycle through RxUtils. A refused response and a
 * stream error both reach the view as null. onDestroy clears the held references after the base
 * cleanup.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.mvp.contract.UserCenterContract;
import com.dravator.user.mvp.model.entity.IntegralData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UserCenterPresenter(UserCenterContract.Model model, UserCenterContract.View rootView, RxErrorHandler handler, Application application,
                               AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getIntegral() {
        // The first subscribeOn(io) is closest to the source, so it decides where the model's
        // request runs. The later subscribeOn(mainThread) only decides where the doOnSubscribe
        // step above it runs.
        mModel.getIntegral()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<IntegralData>>(mErrorHandler) {
                    // This override does not call super, so the base subscriber's own error
                    // handling does not run here. The view gets null, the same signal as a refused
                    // response.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.handleIntegralData(null);
                    }

                    @Override
                    public void onNext(BaseResponse<IntegralData> response) {
                        // Data is only passed on when isSuccess holds; otherwise it is dropped and
                        // null is sent instead.
                        if (response.isSuccess()) {
                            mRootView.handleIntegralData(response.getData());
                        } else {
                            mRootView.handleIntegralData(null);
                        }
                    }
                });
    }
}
