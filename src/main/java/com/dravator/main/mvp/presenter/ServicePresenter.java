/*
 * Requests the service list from the model and hands it to the view. The request is subscribed on
 * the IO scheduler and its results are observed on the main thread. On success the view receives
 * the data. On a failed response or a stream error it first receives null, so it can empty its
 * list, and then a message. hideLoading runs once the stream finishes, whatever the outcome.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.ServiceContract;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * <pre>
 *     desc   : 服务列表
 * </pre>
 */

@FragmentScope
public class ServicePresenter extends BasePresenter<ServiceContract.Model, ServiceContract.View> {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public ServicePresenter(ServiceContract.Model model, ServiceContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Drops the held references after the base cleanup. getServiceList should not be called after
     * this, since the subscriber would get a null handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * 获取列表
     */
    public void getServiceList() {
        // doFinally sits after observeOn, so hideLoading runs on the main thread when the stream
        // completes or fails. It also runs when the stream is disposed.
        mModel.getServiceList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ServiceData>>>(mErrorHandler) {
                    // Takes the place of the default error routing. The list is set to null before
                    // showMessage(null), so the view empties it before any message appears.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.handleServiceList(null);
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ServiceData>> value) {
                        // On a failed response, handleServiceList(null) comes before the message,
                        // matching the order used in onError.
                        if (null != value && value.isSuccess()) {
                            mRootView.handleServiceList(value.getData());
                        } else {
                            mRootView.handleServiceList(null);
                            mRootView.showMessage(value.getMessage());
                        }
                    }
                });
    }
}
