/*
 * Loads one page of reports for a live id through the model and passes the records and a
 * no-more-data flag to the view. The request is subscribed on io, results arrive on the main
 * thread, loading is hidden on completion, error or disposal, and the stream is composed with
 * RxUtils.bindToLifecycle for the view. On success the flag is forwarded only when the page object
 * exists, then handleReportList receives its records or null. Every failure path also calls
 * handleReportList with null before showMessage, so the view gets a list callback whatever the
 * outcome.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LiveReportListPresenter extends BasePresenter<LiveReportListContract.Model, LiveReportListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveReportListPresenter(LiveReportListContract.Model model, LiveReportListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before the injected references are cleared; after this a
        // getReportList call would give its subscriber a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * liveId is a String here and is passed to the model unchanged together with pageNum.
     */
    public void getReportList(String liveId, int pageNum) {
        mModel.getReportList(liveId, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<LiveReportListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // handleReportList(null) runs before showMessage, so the view's list
                        // handler must accept null, and it does so here with a null message.
                        mRootView.handleReportList(null);
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<LiveReportListData>> response) {
                        if (response.isSuccess()) {
                            // Example: success with getData null skips noMoreData and calls
                            // handleReportList(null); success with a page calls noMoreData with
                            // its flag, then handleReportList with its records.
                            BaseListResponse<LiveReportListData> data = response.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.noMoreData());
                            }
                            mRootView.handleReportList(data == null ? null : data.getRecords());
                        } else {
                            // An unsuccessful response takes the same two steps as a stream error,
                            // but shows the response's own message instead of null.
                            mRootView.handleReportList(null);
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
