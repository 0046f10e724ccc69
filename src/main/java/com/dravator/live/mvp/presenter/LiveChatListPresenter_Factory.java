/*
 * Implements Dagger's Factory for LiveChatListPresenter. It stores one Provider for each
 * constructor argument, and on each get it asks every provider for a value and passes the values
 * in constructor order. Because it keeps providers rather than values, the model, view, error
 * handler, application and app manager are resolved only when a presenter is built.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.live.mvp.contract.LiveChatListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveChatListPresenter_Factory implements Factory<LiveChatListPresenter> {
    /**
     * Field order mirrors the presenter constructor's parameter order, which get depends on.
     */
    private final Provider<LiveChatListContract.Model> modelProvider;
    private final Provider<LiveChatListContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public LiveChatListPresenter_Factory(Provider<LiveChatListContract.Model> modelProvider, Provider<LiveChatListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;

    }

    /**
     * Does no caching of its own: each call asks all five providers again and builds a fresh
     * presenter.
     */
    @Override
    public LiveChatListPresenter get() {
        return new LiveChatListPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());

    }

    /**
     * Static shortcut with the same effect as the constructor, taking the providers in the same
     * order.
     */
    public static LiveChatListPresenter_Factory create(Provider<LiveChatListContract.Model> modelProvider, Provider<LiveChatListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new LiveChatListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);

    }
}
