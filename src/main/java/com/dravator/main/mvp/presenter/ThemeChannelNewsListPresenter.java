/*
 * Loads one page of a column's news list and hands it to the View. getNewsList asks the Model for
 * the page, runs the request on an io thread and delivers the result on the main thread. It passes
 * the records and the no-more-data flag to the View. The subscription is bound to the View's
 * lifecycle through RxUtils, and hideLoading runs when the stream terminates or is disposed.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 栏目模块 新闻列表的Presenter
 */
@FragmentScope
public class ThemeChannelNewsListPresenter extends BasePresenter<ThemeChannelNewsListContract.Model, ThemeChannelNewsListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ThemeChannelNewsListPresenter(ThemeChannelNewsListContract.Model model, ThemeChannelNewsListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared after the base teardown. getNewsList passes mErrorHandler to its
        // subscriber, so it should not be called once onDestroy has run.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 请求新闻列表
     */
    public void getNewsList(long type, int current) {
        // The first subscribeOn(io) is the one that decides where the Model request runs.
        // observeOn moves onNext, onError and completion to the main thread, so every View call
        // below happens on the UI thread.
        mModel.getNewsList(type, current)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // A failure passes null to showMessage and calls neither handleNewsList
                        // nor noMoreData, so the list keeps whatever it showed before.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsListData>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<NewsListData> listResponse = response.getData();
                            if (listResponse != null) {
                                // The flag is updated only when data is present. With null data
                                // the View gets handleNewsList(null) and its previous no-more-data
                                // state stays as it was.
                                mRootView.noMoreData(listResponse.noMoreData());
                            }
                            mRootView.handleNewsList(listResponse == null ? null : listResponse.getRecords());
                        } else {
                            // An unsuccessful response shows the server's message and leaves the
                            // list and its paging flag untouched.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
