/*
 * Drives the account security screen: it loads which third-party accounts are bound, unbinds one,
 * and binds a new one. Each of the three operations builds a request from its arguments and stored
 * user data and sends it through the model on an IO thread. The result comes back on the main
 * thread. A successful response calls the matching handle method on the view, and a rejected one
 * shows the server's message. Beyond the injected collaborators, which onDestroy clears, no state
 * is kept between calls.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.user.mvp.model.entity.ThirdAuthData;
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

/**
 * 账号安全
 */
@FragmentScope
public class SecurityPresenter extends BasePresenter<SecurityContract.Model, SecurityContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SecurityPresenter(SecurityContract.Model model, SecurityContract.View rootView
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
     * 获取绑定信息
     */
    public void getBindInfo() {
        // On success the response's data object goes to the view unchanged. This path has no
        // retry, so a single failure goes straight to onError.
        mModel.getBindInfo().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserData>>(mErrorHandler) {
                    // Does not call the inherited onError, so a failure here reaches the view only
                    // as showMessage with null.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<UserData> response) {
                        if (response.isSuccess()) {
                            mRootView.handleBindInfo(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                });
    }

    /**
     * identityType and isBind are sent exactly as given; the user id is read through the
     * application and cast to int before sending.
     */
    public void unbindThirdParty(int identityType, int isBind) {
        ThirdAuthData thirdAuthData = new ThirdAuthData()
                .setIdentityType(identityType)
                .setIsBind(isBind)
                .setUserId((int) UserUtils.getUserId(mApplication));
        mModel.unbindThirdParty(thirdAuthData).subscribeOn(Schedulers.io())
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
                            mRootView.handleUnbindSuccess();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                });
    }

    public void thirdBind(String icon, String nickName, String pubKey, String sex, int thirdType) {
        // When mModel is null nothing is sent and the view gets no callback at all.
        if (mModel == null) {
            return;
        }

        // Maps the free-text sex value to a number. Empty or null gives 0, text equal to the women
        // string resource gives 2, and anything else gives 1. For example, "" maps to 0, and any
        // non-empty value that differs from that resource maps to 1.
        int sex_ = 0;
        if (TextUtils.isEmpty(sex)) {
            sex_ = 0;
        } else if (TextUtils.equals(mApplication.getString(R.string.women), sex)) {
            sex_ = 2;
        } else {
            sex_ = 1;
        }
        // The nickname fills both the nickname and the third-party name fields, and thirdType is
        // sent as the source.
        LoginThirdPartyParam param = new LoginThirdPartyParam()
                .setIcon(icon)
                .setNickName(nickName)
                .setPublicKey(pubKey)
                .setSex(sex_)
                .setSource(thirdType)
                .setThirdName(nickName);
        mModel.thirdBind(param).subscribeOn(Schedulers.io())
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
                        // Only a successful response reaches handleBindSuccess; otherwise the view
                        // gets just the server's message, with no separate failure callback.
                        if (response.isSuccess()) {
                            mRootView.handleBindSuccess();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                });
    }
}
