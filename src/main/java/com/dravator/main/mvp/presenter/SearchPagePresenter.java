/*
 * Fetches the list of search types for a fragment-scoped view. getSearchType asks the model for
 * the list, requests on the io scheduler and delivers on the Android main thread. A successful
 * response passes its data straight to the view, a failed one shows its message, and an error
 * shows a null message. No loading state is touched on this path. The error handler, application
 * and app manager are held from injection until onDestroy clears them.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.SearchPageContract;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class SearchPagePresenter extends BasePresenter<SearchPageContract.Model, SearchPageContract.View> {
    /**
     * Passed to the subscriber in getSearchType; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchPagePresenter(SearchPageContract.Model model, SearchPageContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Super runs first, and then the three injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Unlike the list presenters, this path calls no hideLoading, because its doFinally body is
     * empty.
     */
    public void getSearchType() {
        mModel.getSearchType().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsTypeListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Overrides without calling super, so only a null message reaches the
                        // view.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<List<NewsTypeListData>> response) {
                        if (response.isSuccess()) {
                            // The type list is handed over as received, including null or an empty
                            // list; no filtering happens here.
                            mRootView.handleSearchTypeList(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
