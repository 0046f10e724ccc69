/*
 * Loads one page of the live list through the model and passes the records and a no-more-data flag
 * to the view. The model's observable is subscribed on io, results come back on the main thread,
 * loading is hidden on completion, error or disposal, and the stream is composed with
 * RxUtils.bindToLifecycle for the view. On success the flag is forwarded only if the page object
 * is present, then handleLiveList receives its records or null. An unsuccessful response or a
 * stream error only calls showMessage.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.live.mvp.contract.LiveListContract;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 直播列表
 */
@FragmentScope
public class LiveListPresenter extends BasePresenter<LiveListContract.Model, LiveListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveListPresenter(LiveListContract.Model model, LiveListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before the injected references are cleared; after this a
        // getLiveList call would give its subscriber a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Only the page number is sent, unchanged; which list it refers to is decided by the model.
     */
    public void getLiveList(int pageNum) {
        mModel.getLiveList(pageNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<LiveListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // handleLiveList is not called on error, so the view keeps its current
                        // list and receives a null message.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<LiveListData>> response) {
                        if (response.isSuccess()) {
                            // Example: success with a null page calls handleLiveList(null) without
                            // noMoreData; success with a page calls noMoreData with its flag, then
                            // handleLiveList with its records.
                            BaseListResponse<LiveListData> data = response.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.noMoreData());
                            }
                            mRootView.handleLiveList(data == null ? null : data.getRecords());
                        } else {
                            // An unsuccessful response reaches neither noMoreData nor
                            // handleLiveList.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
