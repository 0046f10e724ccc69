/*
 * Dagger Factory that keeps a Provider for every argument of CollectNewsListPresenter's
 * constructor and builds a new presenter from them on each get call.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.CollectNewsListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CollectNewsListPresenter_Factory implements Factory<CollectNewsListPresenter> {
  /**
   * Storing Providers defers every lookup until get, so the factory can be created before any
   * model or view exists.
   */
  private final Provider<CollectNewsListContract.Model> modelProvider;

  private final Provider<CollectNewsListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CollectNewsListPresenter_Factory(
      Provider<CollectNewsListContract.Model> modelProvider,
      Provider<CollectNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CollectNewsListPresenter get() {
    // Arguments go in the constructor's order: model, view, error handler, application, app
    // manager. Each call builds a separate presenter, and the factory keeps none of them.
    return new CollectNewsListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static shortcut that wraps the five providers, given in the same order as the constructor, in
   * a new factory.
   */
  public static CollectNewsListPresenter_Factory create(
      Provider<CollectNewsListContract.Model> modelProvider,
      Provider<CollectNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CollectNewsListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
