/*
 * Builds DynamicPresenter objects for Dagger from five providers. Each get call asks every
 * provider for a value, so every presenter receives whatever its providers hand out. The presenter
 * constructor also creates its own CompositeDisposable. create and the constructor only store the
 * providers and resolve nothing.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.DynamicContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPresenter_Factory implements Factory<DynamicPresenter> {
    private final Provider<DynamicContract.Model> modelProvider;
    private final Provider<DynamicContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the providers without calling them, so dependencies are resolved lazily on each get.
     */
    public DynamicPresenter_Factory(Provider<DynamicContract.Model> modelProvider, Provider<DynamicContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DynamicPresenter get() {
        // The argument order must match the DynamicPresenter constructor: model, view, error
        // handler, application, app manager.
        return new DynamicPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static DynamicPresenter_Factory create(Provider<DynamicContract.Model> modelProvider, Provider<DynamicContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new DynamicPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
