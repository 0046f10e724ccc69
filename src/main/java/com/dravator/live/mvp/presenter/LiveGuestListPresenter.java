/*
 * Loads one page of guests for a live id through the model and passes the records and a
 * no-more-data flag to the view. The request is subscribed on io, results arrive on the main
 * thread, loading is hidden when the stream finishes or is disposed, and the stream is composed
 * with RxUtils.bindToLifecycle for the view. On success, the page's noMoreData flag is forwarded
 * only when the page object exists, and handleGuestList then receives its records or null. An
 * unsuccessful response or a stream error only reaches showMessage.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LiveGuestListPresenter extends BasePresenter<LiveGuestListContract.Model, LiveGuestListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveGuestListPresenter(LiveGuestListContract.Model model, LiveGuestListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point a later getGuestList call would build its subscriber with a null
        // handler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * liveId and pageNum go to the model unchanged; no paging arithmetic or range checks happen
     * here.
     */
    public void getGuestList(long liveId, int pageNum) {
        mModel.getGuestList(liveId, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<LiveGuestListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // handleGuestList is not called on error, so the view keeps whatever list
                        // it already had and is given a null message.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<LiveGuestListData>> response) {
                        if (response.isSuccess()) {
                            // Example: success with getData null skips noMoreData and calls
                            // handleGuestList(null); success with a page calls noMoreData with its
                            // flag first and then handleGuestList with its records, so the view
                            // has the flag before the records arrive.
                            BaseListResponse<LiveGuestListData> data = response.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.noMoreData());
                            }
                            mRootView.handleGuestList(data == null ? null : data.getRecords());
                        } else {
                            // A response that is not successful leaves both noMoreData and
                            // handleGuestList uncalled.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
