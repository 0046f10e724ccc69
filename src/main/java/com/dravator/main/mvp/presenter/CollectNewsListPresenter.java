/*
 * Fragment-scoped presenter that loads a news list from its model for a given show style and live
 * state. It hands the view the records, the no-more-data flag or an error message, and hides the
 * loading indicator when the request ends.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.CollectNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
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
public class CollectNewsListPresenter extends BasePresenter<CollectNewsListContract.Model, CollectNewsListContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;


    @Inject
    public CollectNewsListPresenter(CollectNewsListContract.Model model, CollectNewsListContract.View rootView
        , RxErrorHandler handler, Application application
        , AppManager appManager) {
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
     * 获取新闻列表
     */
    public void getNewsList(int showStyle, int showLiveState) {
        // The request runs on the io thread, since the subscribeOn nearest the source wins;
        // results come back on the main thread. doFinally calls hideLoading after success, error
        // or disposal, so the indicator is cleared on every path.
        mModel.getNewsList(showStyle, showLiveState)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> mRootView.hideLoading())
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsListData>>>(mErrorHandler) {
                @Override
                public void onError(Throwable t) {
                    mRootView.showMessage(null);
                }

                @Override
                public void onNext(BaseResponse<BaseListResponse<NewsListData>> result) {
                    // Success and failure are decided by the response's own flag, not by whether
                    // the stream errored; a failed response shows the server's message instead.
                    if (result.isSuccess()) {
                        BaseListResponse<NewsListData> response = result.getData();
                        if (response != null) {
                            // The no-more-data flag is set before the list is handed over, and
                            // only when data is present.
                            mRootView.noMoreData(response.noMoreData());
                        }
                        // With null data the flag is left untouched and handleNewsList receives
                        // null, so the view must accept a null list.
                        List<NewsListData> list = response == null ? null : response.getRecords();
                        mRootView.handleNewsList(list);
                    } else {
                        mRootView.showMessage(result.getMessage());
                    }
                }
            });
    }
}
