/*
 * Builds MainPresenter objects for Dagger by calling the five-argument constructor with one value
 * from each provider per get call. create and the constructor only store the providers. Sharing of
 * the model, view or handler between presenters depends on how those providers are scoped.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.MainContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<MainContract.Model> modelProvider;
    private final Provider<MainContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; no dependency is resolved until get runs.
     */
    public MainPresenter_Factory(Provider<MainContract.Model> modelProvider, Provider<MainContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public MainPresenter get() {
        // The argument order must stay in step with MainPresenter's constructor: model, view,
        // error handler, application, app manager.
        return new MainPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static MainPresenter_Factory create(Provider<MainContract.Model> modelProvider, Provider<MainContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new MainPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
