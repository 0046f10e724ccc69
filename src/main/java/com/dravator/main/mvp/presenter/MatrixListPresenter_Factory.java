/*
 * Builds MatrixListPresenter objects for Dagger from five providers. create and the constructor
 * only keep the providers. Each get call asks every provider for a value and passes the values to
 * the presenter's @Inject constructor. Whether a model or view is shared between presenters is
 * decided by the providers' own scoping.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MatrixListPresenter_Factory implements Factory<MatrixListPresenter> {
    private final Provider<MatrixListContract.Model> modelProvider;
    private final Provider<MatrixListContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling them, so building the factory resolves no dependencies.
     */
    public MatrixListPresenter_Factory(Provider<MatrixListContract.Model> modelProvider, Provider<MatrixListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public MatrixListPresenter get() {
        // The argument order must match MatrixListPresenter's constructor: model, view, error
        // handler, application, app manager.
        return new MatrixListPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static MatrixListPresenter_Factory create(Provider<MatrixListContract.Model> modelProvider, Provider<MatrixListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new MatrixListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
