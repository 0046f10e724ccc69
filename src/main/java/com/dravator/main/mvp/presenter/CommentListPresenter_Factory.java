/*
 * Builds CommentListPresenter objects for Dagger through the five-argument @Inject constructor.
 * The dialog constructor is never used here. create and the constructor only keep the five
 * providers. Every get call pulls one value from each provider and passes them in constructor
 * order. How often the model or view is shared depends on the providers' scoping.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.CommentListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentListPresenter_Factory implements Factory<CommentListPresenter> {
    private final Provider<CommentListContract.Model> modelProvider;
    private final Provider<CommentListContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public CommentListPresenter_Factory(Provider<CommentListContract.Model> modelProvider, Provider<CommentListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CommentListPresenter get() {
        // The argument order must match the presenter's injected constructor: model, view, error
        // handler, application, app manager.
        return new CommentListPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static CommentListPresenter_Factory create(Provider<CommentListContract.Model> modelProvider, Provider<CommentListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new CommentListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
