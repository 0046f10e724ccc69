/*
 * Holds the injected model, view, error handler, application and app manager for
 * MatrixListContract's view, and has no request methods of its own. onDestroy runs the base
 * cleanup first and then nulls the three extra references it holds.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class MatrixListPresenter extends BasePresenter<MatrixListContract.Model, MatrixListContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MatrixListPresenter(MatrixListContract.Model model, MatrixListContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the extra references are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


}
