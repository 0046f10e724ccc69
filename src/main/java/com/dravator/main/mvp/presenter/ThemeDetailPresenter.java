/*
 * Loads the detail page of a theme and hands it to the View. getThemeDetail takes the object id
 * from the given NewsListData and requests it with the page number on an io thread. It then
 * switches to the main thread, binds to the View's lifecycle and calls hideLoading when the stream
 * ends. The View receives the detail data on success, or null together with a message on a failed
 * response or an error.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.ThemeDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.ThemeDetailData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 专题详情的Presenter
 */
@FragmentScope
public class ThemeDetailPresenter extends BasePresenter<ThemeDetailContract.Model, ThemeDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ThemeDetailPresenter(ThemeDetailContract.Model model, ThemeDetailContract.View rootView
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
     * data must be non-null because its object id is read before any request is made. current is
     * forwarded to the Model unchanged.
     */
    public void getThemeDetail(NewsListData data,int current) {
        // Same threading as the other presenters: the request runs on io and the results are
        // observed on the main thread, so View calls are safe to touch UI.
        mModel.getThemeDetail(data.getObjectId(),current)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ThemeDetailData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors push a null detail to the View as well as the generic message, so
                        // the View is told to clear or fall back as well as being notified.
                        mRootView.handleThemeDetail(null);
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<ThemeDetailData> response) {
                        if (response.isSuccess()) {
                            // getData is passed as is and may itself be null, so handleThemeDetail
                            // has to accept null on the success path too.
                            mRootView.handleThemeDetail(response.getData());
                        } else {
                            mRootView.handleThemeDetail(null);
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
