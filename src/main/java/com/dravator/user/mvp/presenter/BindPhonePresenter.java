/*
 * Drives the phone change screen: it asks the model for a verification code and then for the phone
 * change itself, and reports each result to the view. Both calls run the request on an io thread,
 * deliver results on the main thread and are bound to the view's lifecycle before subscribing. A
 * successful change also writes the new number into the user data kept by UserUtils, so later
 * reads of that data see it. The error handler, application and app manager come from injection
 * and are released in onDestroy.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.BindPhoneParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class BindPhonePresenter extends BasePresenter<BindPhoneContract.Model, BindPhoneContract.View> {
    /**
     * Set by the constructor and cleared in onDestroy; mApplication supplies string resources and
     * the UserUtils context.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public BindPhonePresenter(BindPhoneContract.Model model, BindPhoneContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and drops the references so a destroyed presenter no
        // longer holds the application, handler or manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Sends the phone number to the model's getVerifyCode request; the view gets either the
     * success string resource or the server's message text.
     */
    public void getVerifyCode(String phone){
        mModel.getVerifyCode(phone)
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
                        // Passes null instead of the throwable's text, so the view decides what to
                        // show for a network or parse failure.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a successful response shows the success text. An unsuccessful one
                        // shows the server's message.
                        if (response.isSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.user_string_get_verify_code_success));
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the model to change the bound phone: requestType 1 with the new number and code, plus
     * the account UserUtils holds as the current number. On success the cached user data is
     * updated before the view is told.
     */
    public void changePhone(String phone, String verifyCode) {

        // The account comes from UserUtils at call time, so the value sent is whatever account the
        // stored user data holds at that moment.
        BindPhoneParam bindPhoneParam = new BindPhoneParam().setMobile(phone).setVerifyCode(verifyCode).setRequestType(1)
                .setAccount(UserUtils.getUserAccount(mApplication));

        mModel.bindPhone(bindPhoneParam)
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
                        // Only a successful response changes stored data; otherwise the server's
                        // message is shown and the cached phone stays as it was.
                        if (response.isSuccess()) {
                            UserData userData = UserUtils.getUserData(mApplication);
                            // With no cached user data the update is skipped, but the view is
                            // still told the change succeeded.
                            if (userData != null) {
                                userData.setPhone(phone);
                                // Writes the modified object back, so the new phone persists
                                // beyond this in-memory copy.
                                UserUtils.setUserData(mApplication, userData);

                            }

                            mRootView.handleBindSuccess();


                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
