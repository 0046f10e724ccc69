/*
 * Logs the user out through the model and tells the settings view the outcome. The request runs on
 * an IO thread, and its response is handled on the main thread. Success calls handleLogout; a
 * rejected response or a failure shows a message instead.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.mvp.contract.SettingContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {
    /**
     * Handed to the logout subscriber. onDestroy sets it and the other two fields to null, and a
     * later logout call would pass that null to the subscriber.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SettingPresenter(SettingContract.Model model, SettingContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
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

    public void logout() {
        mModel.logout().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    // Overrides the inherited onError without calling it, so any failure ends with
                    // showMessage(null) and handleLogout is never called.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a successful response calls handleLogout; otherwise the server's
                        // message is shown.
                        if (response.isSuccess()) {
                            mRootView.handleLogout();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                });
    }

}
