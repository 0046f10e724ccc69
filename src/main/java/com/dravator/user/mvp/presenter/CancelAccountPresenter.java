/*
 * Handles the account cancellation screen: cancelAccount asks the model to cancel the current
 * account and maps the result onto the view. The request runs on an io thread, results arrive on
 * the main thread, and the stream is bound to the view's lifecycle. Success calls
 * cancelAccountSuccess, a server refusal shows the server's message, and a failed request shows a
 * message with null text. Injected references are dropped in onDestroy.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class CancelAccountPresenter extends BasePresenter<CancelAccountContract.Model, CancelAccountContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CancelAccountPresenter(CancelAccountContract.Model model, CancelAccountContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base class teardown so the destroyed presenter stops holding the
        // handler, application and manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 注销账号
     */
    public void cancelAccount(){
        // Takes no arguments; the model decides which account the request applies to.
        mModel.cancelAccount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A null response leads to no view call, so the screen gets neither
                        // success nor a message in that case.
                        if(response!=null){
                            if(response.isSuccess()){
                                mRootView.cancelAccountSuccess();
                            }else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Passes null instead of the throwable's text, leaving the view to choose
                        // the failure message.
                        mRootView.showMessage(null);
                    }
                });
    }

}
