/*
 * Drives the login screen. Each public method asks the LoginContract model for a request,
 * subscribes to it on an IO thread, and handles the BaseResponse on the main thread by updating
 * the view. Successful logins by password, verify code or third-party account store the returned
 * UserData through UserUtils before telling the view. A verify-code request only produces a
 * message. An error in the stream itself ends in showMessage(null) instead of a server text.
 * onDestroy nulls mApplication and mErrorHandler, so no request may be started or still be
 * delivering afterwards.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.contract.LoginContract;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.LoginThirdPartyParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber created below.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Used for string resources and as the context for UserUtils.setUserData.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView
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
     * 服务端发送短信验证码
     *
     * @param phone
     */
    public void getVerifyCode(String phone) {
        // The first subscribeOn(Schedulers.io()) decides where the model's request is subscribed.
        // The later subscribeOn(mainThread) only moves the empty doOnSubscribe.
        // observeOn(mainThread) makes onNext and onError run on the thread where the view may be
        // touched. Every request in this class uses this same chain.
        mModel.getVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The view gets a null message here, not any text taken from e.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // An unsuccessful response shows the server's message, like the login calls.
                        if (response.isSuccess()) {
                            // The success text comes from a string resource, so mApplication must
                            // still be set when the response arrives.
                            mRootView.showMessage(mApplication.getString(R.string.user_string_get_verify_code_success));
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 使用密码登录
     *
     * @param account
     * @param password
     */
    public void loginByPassword(String account, String password) {
        mModel.loginByPassword(account, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<UserData> response) {
                        if (response.isSuccess()) {
                            // The user data is stored before handleLoginSuccess, so the view can
                            // already read the logged-in user when it reacts.
                            UserUtils.setUserData(mApplication, response.getData());
                            mRootView.handleLoginSuccess();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 使用验证码登录
     * @param phone
     * @param verifyCode
     */
    public void loginByVerifyCode(String phone, String verifyCode) {
        // Same flow as loginByPassword, but the model gets the phone and verify code; success and
        // failure handling are identical.
        mModel.loginByVerifyCode(phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<UserData> response) {
                        if (response.isSuccess()) {
                            UserUtils.setUserData(mApplication, response.getData());
                            mRootView.handleLoginSuccess();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 使用第三方账号登录
     * @param icon
     * @param nickName
     * @param publicKey
     * @param sexName
     * @param logType
     */
    public void thirdLogin(String icon, String nickName, String publicKey, String sexName, int logType) {
        // Returns with no request and no view message when mModel is null.
        if (mModel == null) {
            return;
        }

        // Sex code rule: null or empty sexName gives 0, an exact match with the R.string.women
        // text gives 2, and any other text gives 1. For example, "" gives 0 and any non-empty
        // label other than the women text gives 1.
        int sex = 1;
        if (TextUtils.isEmpty(sexName)) {
            sex = 0;
        } else if (TextUtils.equals(mApplication.getString(R.string.women), sexName)) {
            sex = 2;
        }
        // nickName fills both the nickname and the third-name fields, and logType becomes the
        // source.
        LoginThirdPartyParam param = new LoginThirdPartyParam()
                .setIcon(icon).setNickName(nickName).setPublicKey(publicKey).setSex(sex)
                .setSource(logType)
                .setThirdName(nickName);
        mModel.thirdLogin(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<UserData> response) {
                        if (response.isSuccess()) {
                            UserUtils.setUserData(mApplication, response.getData());
                            // The flag is true only when the returned user has a non-empty phone;
                            // a null or "" phone gives false.
                            mRootView.handleThirdLoginSuccess(!TextUtils.isEmpty(response.getData().getPhone()));
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

}
