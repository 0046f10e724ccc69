/*
 * Handles the change-password flow: it requests a verification code for a mobile number, then
 * submits the new password together with that code. Both calls send their arguments through the
 * model on an IO thread and handle the response on the main thread. When the server rejects a
 * request, its message is shown. The class does not link the two calls; the caller passes the code
 * back in as an argument.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.R;
import com.dravator.user.mvp.contract.UpdatePasswordContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 修改密码
 */
@FragmentScope
public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract.Model, UpdatePasswordContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UpdatePasswordPresenter(UpdatePasswordContract.Model model, UpdatePasswordContract.View rootView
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

    /**
     * Sends the mobile number unchanged. Success only shows a message and changes nothing else in
     * the view.
     */
    public void getVerifyCode(String mobile) {
        mModel.getVerifyCode(mobile)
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
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The success text comes from a string resource looked up through
                            // mApplication.
                            mRootView.showMessage(mApplication.getString(R.string.user_string_get_verify_code_success));
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                });
    }

    /**
     * Sends mobile, new password and verification code in that order. No field is validated here,
     * so empty values are sent as given.
     */
    public void updatePassword(String mobile, String password, String verCode) {
        mModel.updatePassword(mobile, password, verCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    // Replaces the inherited onError without calling it, so a failure only
                    // produces showMessage(null) and handleUpdatePasswordSuccess is never reached.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // On success a fixed literal message is shown first, and then
                            // handleUpdatePasswordSuccess runs, so the view receives the message
                            // before its success handler.
                            mRootView.showMessage("密码设置成功");
                            mRootView.handleUpdatePasswordSuccess();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                });
    }
}
