/*
 * Runs keyword searches for a fragment-scoped view. searchNews passes the keyword, type id and
 * page number to the model, requests on the io scheduler and delivers on the Android main thread.
 * A successful response updates the view's no-more-data state and hands over the page's records. A
 * failed response shows its message, and an error shows a null message. The error handler,
 * application and app manager are held from injection until onDestroy clears them.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class SearchNewsListPresenter extends BasePresenter<SearchNewsListContract.Model, SearchNewsListContract.View> {
    /**
     * Passed to the subscriber created in searchNews; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchNewsListPresenter(SearchNewsListContract.Model model, SearchNewsListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The base class is destroyed first, and then the injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * All three arguments go to the model unchanged. Paging and the meaning of typeId are left to
     * the model and view.
     */
    public void searchNews(String keyword, int typeId, int pageNum) {
        mModel.searchNews(keyword, typeId, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after completion, error or disposal, so the loading state is cleared
                    // whatever the search outcome.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Overrides without calling super; the view only receives a null message.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsListData>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<NewsListData> data = response.getData();
                            if (data != null) {
                                // The no-more-data flag is updated only when the response carries
                                // page data.
                                mRootView.noMoreData(data.noMoreData());
                            }

                            // The view gets the page's records, or null when the response had no
                            // data.
                            mRootView.handleNewsList(data == null ? null : data.getRecords());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
