/*
 * Builds CollectPresenter objects for Dagger from five providers. The static create method and the
 * constructor only store the providers, and each get call asks every provider for a fresh value
 * before running the presenter constructor. Whether presenters share a model, view or handler
 * therefore depends on how those providers are scoped, not on this class. The factory itself keeps
 * no state beyond the five final provider references.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.CollectContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CollectPresenter_Factory implements Factory<CollectPresenter> {
    private final Provider<CollectContract.Model> modelProvider;
    private final Provider<CollectContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; no provider is called here, so nothing is resolved until get
     * runs.
     */
    public CollectPresenter_Factory(Provider<CollectContract.Model> modelProvider, Provider<CollectContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CollectPresenter get() {
        // The argument order must match the CollectPresenter constructor: model, view, error
        // handler, application, then app manager.
        return new CollectPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static CollectPresenter_Factory create(Provider<CollectContract.Model> modelProvider, Provider<CollectContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new CollectPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
