/*
 * Fragment-scoped presenter that fetches a list of NewsTypeListData from its model and gives it to
 * the view, or shows the response's message when the request is not successful.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.CollectContract;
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
public class CollectPresenter extends BasePresenter<CollectContract.Model, CollectContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;


    @Inject
    public CollectPresenter(CollectContract.Model model, CollectContract.View rootView
        , RxErrorHandler handler, Application application
        , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected handler, app manager and application are
        // dropped so the presenter keeps no reference to them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取收藏新闻类型列表
     */
    public void getNewsTypeList() {
        // The fetch subscribes on the io thread, the subscribeOn nearest the source; the second
        // subscribeOn only affects the empty doOnSubscribe hook. Results arrive on the main
        // thread, and the empty doFinally does nothing on completion.
        mModel.getNewsTypeList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
            })
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsTypeListData>>>(mErrorHandler) {
                @Override
                public void onError(Throwable t) {
                    // Overrides the subscriber's error path: any thrown error becomes
                    // showMessage(null) with no text.
                    mRootView.showMessage(null);
                }

                @Override
                public void onNext(BaseResponse<List<NewsTypeListData>> result) {
                    // The response flag chooses the branch, so a stream that completes normally
                    // can still end in an error message.
                    if (result.isSuccess()) {
                        // The data goes to the view as returned, with no null or empty check, so
                        // handleNewsTypeList must cope with both.
                        mRootView.handleNewsTypeList(result.getData());
                    } else {
                        mRootView.showMessage(result.getMessage());
                    }
                }
            });
    }
}
