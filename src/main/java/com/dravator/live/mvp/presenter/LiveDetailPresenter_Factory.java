/*
 * Implements Dagger's Factory for LiveDetailPresenter. It stores a Provider for each of the five
 * constructor arguments, and get pulls a value from each one and passes them in constructor order.
 * Holding providers instead of values means nothing is resolved until a presenter is actually
 * requested.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveDetailPresenter_Factory implements Factory<LiveDetailPresenter> {
    /**
     * The providers line up one to one with the presenter constructor's parameters, and get relies
     * on that order.
     */
    private final Provider<LiveDetailContract.Model> modelProvider;
    private final Provider<LiveDetailContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public LiveDetailPresenter_Factory(Provider<LiveDetailContract.Model> modelProvider, Provider<LiveDetailContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;

    }

    /**
     * Each call builds a new presenter from fresh provider values; the factory itself caches
     * nothing.
     */
    @Override
    public LiveDetailPresenter get() {
        return new LiveDetailPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());

    }

    /**
     * Static equivalent of the constructor, taking the five providers in the same order.
     */
    public static LiveDetailPresenter_Factory create(Provider<LiveDetailContract.Model> modelProvider, Provider<LiveDetailContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new LiveDetailPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);

    }
}
