/*
 * Loads one guest's detail by id through the model and hands the outcome to the view. The model's
 * observable is subscribed on the io scheduler and its results are delivered on the main thread.
 * The view's loading indicator is hidden when the stream ends or is disposed, and the stream is
 * composed with RxUtils.bindToLifecycle for the view. A successful response passes its data to
 * handleGuestDetail, an unsuccessful one passes its message to showMessage, and a stream error
 * calls showMessage with null.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.live.mvp.model.entity.LiveGuestDetailData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LiveGuestDetailPresenter extends BasePresenter<LiveGuestDetailContract.Model, LiveGuestDetailContract.View> {
    /**
     * Handed to the ErrorHandleSubscriber built on each getGuestDetail call; it is null once
     * onDestroy has run.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveGuestDetailPresenter(LiveGuestDetailContract.Model model, LiveGuestDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the three injected references are dropped, so a
        // getGuestDetail call after this would give its subscriber a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getGuestDetail(long id) {
        // The subscribeOn closest to the source decides where the model's request is subscribed,
        // so that happens on io; the later main-thread subscribeOn only affects the doOnSubscribe
        // step above it.
        mModel.getGuestDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveGuestDetailData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // This override doesn't call super.onError, so the only visible effect of
                        // a stream error is showMessage with null text.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<LiveGuestDetailData> response) {
                        // handleGuestDetail receives getData exactly as returned, with no null
                        // check here; a response that is not successful never reaches it.
                        if (response.isSuccess()) {
                            mRootView.handleGuestDetail(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
