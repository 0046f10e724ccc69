/*
 * Builds SearchPagePresenter instances for dependency injection from one Provider per constructor
 * dependency. Each get() call pulls a fresh value from every provider and passes them, in
 * constructor order, to a new presenter. Nothing is cached here, so whether the presenter or its
 * dependencies are shared depends only on the providers supplied.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.SearchPageContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchPagePresenter_Factory implements Factory<SearchPagePresenter> {
  /**
   * Supplies the presenter's model. This and the other four providers are set once in the
   * constructor and never replaced.
   */
  private final Provider<SearchPageContract.Model> modelProvider;

  private final Provider<SearchPageContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchPagePresenter_Factory(
      Provider<SearchPageContract.Model> modelProvider,
      Provider<SearchPageContract.View> rootViewProvider,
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
  public SearchPagePresenter get() {
    // A new presenter is built on every call. The arguments must stay in the constructor's order:
    // model, view, error handler, application, app manager.
    return new SearchPagePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static shortcut taking the same five providers as the constructor. Each call returns a new
   * factory.
   */
  public static SearchPagePresenter_Factory create(
      Provider<SearchPageContract.Model> modelProvider,
      Provider<SearchPageContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchPagePresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
