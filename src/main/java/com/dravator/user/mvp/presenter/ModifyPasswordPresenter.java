/*
 * Runs the modify-password screen's two requests: sending an SMS verify code and changing the
 * password with the old password, new password and code. Both subscribe to the model's call on an
 * IO thread, deliver on the main thread, and report to the view through showMessage. Only a
 * successful password change also calls handleUpdatePasswordSuccess. A stream error gives
 * showMessage(null). onDestroy nulls the error handler and Application, so responses must not
 * arrive after it.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.R;
import com.dravator.user.mvp.contract.ModifyPasswordContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.Model, ModifyPasswordContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Needed for the verify-code success string.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ModifyPasswordPresenter(ModifyPasswordContract.Model model, ModifyPasswordContract.View rootView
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
     * @param phone
     */
    public void getVerifyCode(String phone) {
        // The io subscribeOn nearest the source decides where the request runs. The second
        // subscribeOn only affects the empty doOnSubscribe. observeOn(mainThread) puts both
        // callbacks on the UI thread.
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
                        // The view receives null instead of any text from e.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A failed response shows the server's message.
                        if (response.isSuccess()) {
                            // The confirmation text is read from resources, so mApplication must
                            // be non-null at this point.
                            mRootView.showMessage(mApplication.getString(R.string.user_string_get_verify_code_success));
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改登录密码
     * @param oldPassword
     * @param newPassword
     * @param verifyCode
     */
    public void updatePassword(String oldPassword, String newPassword, String verifyCode) {
        // All three values go to the model unchanged; nothing is checked or trimmed here, so empty
        // input is left to the server.
        mModel.updatePassword(oldPassword, newPassword, verifyCode)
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
                        // A transport or stream failure shows a null message and never reaches
                        // handleUpdatePasswordSuccess.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The message comes before the success callback, so the confirmation
                            // is requested even if the view closes itself in
                            // handleUpdatePasswordSuccess.
                            mRootView.showMessage("修改密码成功");
                            mRootView.handleUpdatePasswordSuccess();
                        } else {
                            // Only the server's message is shown, and the success handler is not
                            // called.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
