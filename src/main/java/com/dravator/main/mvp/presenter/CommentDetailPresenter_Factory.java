/*
 * Builds CommentDetailPresenter objects for Dagger from providers of the model, view,
 * RxErrorHandler, Application and AppManager. create and the constructor only store the five
 * providers. Each get call asks every provider for a value and passes the values to the presenter
 * constructor in that order. Sharing of these values between presenters is decided by the
 * providers' own scoping.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.CommentDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentDetailPresenter_Factory implements Factory<CommentDetailPresenter> {
    private final Provider<CommentDetailContract.Model> modelProvider;
    private final Provider<CommentDetailContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling them, so building the factory resolves no dependencies.
     */
    public CommentDetailPresenter_Factory(Provider<CommentDetailContract.Model> modelProvider, Provider<CommentDetailContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CommentDetailPresenter get() {
        // Each call builds a new presenter; the argument order must stay in step with the @Inject
        // constructor.
        return new CommentDetailPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static CommentDetailPresenter_Factory create(Provider<CommentDetailContract.Model> modelProvider, Provider<CommentDetailContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new CommentDetailPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
