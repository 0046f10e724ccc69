/*
 * Loads one page of the report-news list and feeds it to the view. The model's request runs on an
 * IO thread and is retried through RetryWithDelay before any error reaches the subscriber. Results
 * and the loading indicator are handled on the main thread. Whenever the response carries data,
 * the view first gets the no-more-data flag. It then gets either the records or the server's
 * failure message. onDestroy clears the held dependencies after the base cleanup.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.user.mvp.model.entity.ReportNewsData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ReportNewsPresenter extends BasePresenter<ReportNewsContract.Model, ReportNewsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ReportNewsPresenter(ReportNewsContract.Model model, ReportNewsContract.View rootView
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
     * page is passed to the model unchanged; no range check is done here.
     */
    public void getReportNewsList(int page) {
        // retryWhen sits after subscribeOn(io), so each retry subscribes to the model's request
        // again on an IO thread. The RetryWithDelay arguments 2 and 1 give up to two more attempts
        // one second apart before onError runs.
        mModel.getReportNewsList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ReportNewsData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Reached only after the retries are used up; the view then gets a null
                        // message.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<ReportNewsData>> response) {
                        // A null response is dropped silently: no list, no flag and no message.
                        if (response == null) {
                            return;
                        }
                        // The no-more-data flag is sent whenever data is present, even when
                        // isSuccess is false, and before the success check.
                        if (response.getData() != null) {
                            mRootView.noMoreData(response.getData().noMoreData());
                        }
                        if (response.isSuccess()) {
                            // On success with null data the view receives null, not an empty list.
                            mRootView.handleReportNewsList(response.getData() == null ? null : response.getData().getRecords());
                        } else {
                            // The server's message is shown, but the no-more-data flag may already
                            // have been updated above.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

}
